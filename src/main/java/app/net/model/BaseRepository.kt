package app.net.model

import app.crypto.error.ApiService
import app.crypto.error.RequestResponse
import app.crypto.error.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

open class BaseRepository {

    protected val job = Job()

    val scope = CoroutineScope(Dispatchers.IO + job)

    /** The plain (not Rx) API service that the repositories call. */
    fun apiService(): ApiService = RetrofitClient.instance.createService(ApiService::class.java)

    /** Runs one API call off the main thread and hands back its envelope. */
    suspend fun <T> apiCall(call: suspend () -> RequestResponse<T>): RequestResponse<T> =
        withContext(Dispatchers.IO) { call() }

    /**
     * Cancels every coroutine started in scope; afterwards the repository cannot launch new work.
     */
    fun clear() {
        scope.cancel()
        job.cancel()
    }
}
