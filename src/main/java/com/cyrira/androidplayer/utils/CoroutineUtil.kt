package com.cyrira.androidplayer.utils

import com.cyrira.androidplayer.log.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Work of the app in coroutines: [launch] off the main thread, [execute] and [runDelayed] on it. A
 * task that throws is logged and does not cancel the others.
 */
object CoroutineUtil {

    private const val TAG = "CoroutineUtil"

    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { context, throwable ->
            Logger.e(TAG, "${context[CoroutineName]?.name} failed -> $throwable")
        }
    )

    fun launch(name: String, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(CoroutineName(name), block = block)

    /** Runs [block] on the main thread when [mainThread], else off it. */
    fun launch(name: String, mainThread: Boolean, block: suspend CoroutineScope.() -> Unit): Job =
        if (mainThread) execute(name, block) else launch(name, block)

    /** Runs [block] off the main thread; if it throws, [catch] gets the error's message. */
    fun launch(tag: String, block: suspend CoroutineScope.() -> Unit, catch: (String?) -> Unit): Job =
        scope.launch(CoroutineName(tag) + onError(catch), block = block)

    /** Runs [ui] on the main thread; if it throws, [error] gets the error's message. */
    fun launch(tag: String, ui: suspend () -> Unit, error: (String?) -> Unit): Job =
        scope.launch(CoroutineName(tag) + Dispatchers.Main + onError(error)) { ui() }

    fun launchSafely(name: String, block: suspend CoroutineScope.() -> Unit, onError: (String?) -> Unit): Job =
        launch(tag = name, block = block, catch = onError)

    private fun onError(handle: (String?) -> Unit) = CoroutineExceptionHandler { _, e -> handle(e.message ?: e.toString()) }

    /** Runs [block] on the main thread, after what is already queued there. */
    fun execute(name: String, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(CoroutineName(name) + Dispatchers.Main, block = block)

    /**
     * Counts [length] seconds down on the main thread: [onTick] gets the seconds left, once a second
     * from [length] to 0, then [onFinished] runs. Cancelling the job stops both.
     */
    fun countDown(length: Int, onTick: (Int) -> Unit, onFinished: () -> Unit): Job =
        execute("countDown") {
            for (left in length downTo 1) {
                onTick(left)
                delay(1000)
            }
            onTick(0)
            onFinished()
        }

    fun runDelayed(delayMillis: Long, block: () -> Unit): Job =
        scope.launch(CoroutineName("runDelayed") + Dispatchers.Main) {
            delay(delayMillis)
            block()
        }
}
