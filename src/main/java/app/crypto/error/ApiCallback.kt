/*
 * Callback pair reporting either an ApiException failure or a typed result.
 */
package app.crypto.error

interface ApiCallback<T> {

    fun onError(e: ApiException)

    fun onSuccess(data: T)

}
