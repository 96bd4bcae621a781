/*
 * Generic envelope carrying a status code, message and typed payload.
 */
package app.crypto.error

data class RequestResponse<T>(
    val code: Int,
    val msg: String,
    val data: T
)
