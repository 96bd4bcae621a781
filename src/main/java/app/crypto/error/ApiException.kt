package app.crypto.error

/**
 * Extends Throwable directly, so a catch for Exception won't catch it.
 */
class ApiException(val code :Int,val errorMessage :String): Throwable(errorMessage){
    /** The message under the names some screens read it by. */
    val msg: String get() = errorMessage
    val errorMsg: String get() = errorMessage

    companion object {
        /** Answer codes that count as success. */
        @JvmField
        val codes = listOf(200)
    }
}
