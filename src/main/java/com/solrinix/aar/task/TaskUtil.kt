/*
 * Runs background tasks, fixed-rate ticks and one-shot delays on one lazily created scope that
 * pairs a SupervisorJob with Dispatchers.IO. Each public entry first makes sure that scope exists,
 * then passes it to the matching *In function, which also accepts a caller's own scope. The *In
 * functions return null when their scope is inactive and otherwise return the launched Job.
 * Exceptions thrown by tasks or callbacks are swallowed.
 */
package com.solrinix.aar.task

import coroutine.Task
import coroutine.TaskScope

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 使用内部独立携程作用域进行任务调度的执行类
 */
object TaskUtil {

    /**
     * Created on first use and never cleared in this object, so every later call reuses the same
     * scope.
     */
    private var scope: TaskScope? = null

    /**
     * Synchronized so that concurrent first calls create only one scope.
     */
    @Synchronized
    private fun ensureScope() {
        if (scope == null) {
            // 创建一个新的作用域
            scope = TaskScope(SupervisorJob() + Dispatchers.IO)
        }
    }

    /**
     * 启动携程。不支持ui操作。
     *
     * @param task 需要执行的任务。
     *
     * @param withUi 是否在主线程回调结果。
     *
     */
    fun <T> execute(task: Task<T>, withUi: Boolean): Job? {
        ensureScope()
        return executeIn(scope!!, task, withUi)
    }

    /**
     * 按固定间隔执行的任务。
     *
     * @param onTick 每次需要执行的任务。
     *
     * @param onTickContext 执行 onTick 所在的 context。
     *
     */
    fun fixed(
        period: Long,
        onTick: ((Int) -> Unit)? = null,
        onTickContext: CoroutineContext = Dispatchers.Main,
    ): Job? {
        ensureScope()
        return fixedIn(period, onTick, onTickContext, scope!!)
    }

    fun delay(
        period: Long,
        onTick: (() -> Unit)?,
    ): Job? {
        ensureScope()
        return delayIn(period, onTick, scope!!)
    }

    fun <T> executeIn(scope: CoroutineScope, task: Task<T>, withUi: Boolean): Job? {
        if (!scope.isActive) {
            return null
        }
        return scope.launch {
            try {
                // run executes on the scope's dispatcher, which is IO for the shared scope.
                // onResult runs on the main thread only when withUi is true and the scope is still
                // active, so with withUi false the output is dropped.
                var output = task.run()
                if (withUi && scope.isActive) {
                    withContext(Dispatchers.Main) {
                        task.onResult(output)
                    }
                }
            } catch (e: Exception) {
                // 忽略异常
            }
        }
    }

    fun fixedIn(
        period: Long,
        onTick: ((Int) -> Unit)?,
        onTickContext: CoroutineContext,
        scope: TaskScope
    ): Job? {
        if (!scope.isActive) {
            return null
        }
        var task: Job? = null
        flow {
            // Counts down from Int.MAX_VALUE and emits after each delay. With period 1000, onTick
            // gets 2147483647 at about 1 s and 2147483646 at about 2 s. The flow ends after 0 is
            // emitted and counter drops to -1.
            var counter = Int.MAX_VALUE
            // The flow can start before launchIn returns the job, so a job not yet set keeps it going.
            while (task?.isCancelled != true && scope.isActive) {
                delay(period)
                emit(counter)
                counter--

                // 计数器小于 0 时结束 flow
                if (counter < 0) return@flow
            }
        }.flowOn(Dispatchers.Default).onEach { counter ->
            // 检查协程作用域是否活跃后再执行回调
            if (scope.isActive) {
                try {
                    // 执行每次需要执行的任务
                    onTick?.invoke(counter)
                } catch (e: Exception) {
                    // 忽略异常
                }
            }
        }.flowOn(onTickContext).launchIn(scope).also { task = it }
        return task
    }

    fun delayIn(
        period: Long,
        onTick: (() -> Unit)?,
        scope: TaskScope
    ): Job? {
        if (!scope.isActive) {
            return null
        }
        var task: Job? = null
        flow {
            emit(0)
            delay(period)
        }.flowOn(Dispatchers.Default).onCompletion {
            // onCompletion also runs on cancellation, so this check lets onTick fire on the main
            // thread only when the job ended without cancellation. A task that is still null also
            // skips it.
            if (task?.isCancelled == false && scope.isActive) {
                try {
                    // 执行延迟结束后的任务
                    onTick?.invoke()
                } catch (e: Exception) {
                    // 忽略异常
                }
            }
        }.flowOn(Dispatchers.Main).launchIn(scope).also { task = it }
        return task
    }

}
