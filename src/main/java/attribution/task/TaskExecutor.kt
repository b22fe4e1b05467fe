package attribution.task

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import log.SdkLogger

/**
 * Runs the attribution SDK's work off the caller's thread; a task that throws goes to its [launch]
 * onError and does not stop the others.
 */
object TaskExecutor {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun launch(
        name: String,
        block: suspend () -> Unit,
        onError: (Throwable) -> Unit = { SdkLogger.error("TaskExecutor", "$name failed -> $it") }
    ): Job = scope.launch(CoroutineName(name) + CoroutineExceptionHandler { _, e -> onError(e) }) { block() }
}
