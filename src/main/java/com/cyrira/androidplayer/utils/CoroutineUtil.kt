package com.cyrira.androidplayer.utils

import com.cyrira.androidplayer.log.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Background work of the app, off the main thread; a task that throws is logged and does not
 * cancel the others.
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
}
