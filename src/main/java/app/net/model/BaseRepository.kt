package app.net.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

open class BaseRepository {

    protected val job = Job()

    val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Cancels every coroutine started in scope; afterwards the repository cannot launch new work.
     */
    fun clear() {
        scope.cancel()
        job.cancel()
    }
}
