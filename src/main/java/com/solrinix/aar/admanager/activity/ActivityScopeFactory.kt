/*
 * Builds a fresh main-thread CoroutineScope with a SupervisorJob, so one failing child leaves its
 * siblings running, plus a ScopeExceptionHandler; being a () -> CoroutineScope, it plugs straight
 * into lazy.
 */
package com.solrinix.aar.admanager.activity

import callback.ScopeExceptionHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object ActivityScopeFactory : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        val job = SupervisorJob()
        val scopeDispatcher = Dispatchers.Main
        val scopeContext = job + scopeDispatcher
        val scopeHandler = ScopeExceptionHandler(CoroutineExceptionHandler)
        return CoroutineScope(scopeContext + scopeHandler)
    }
}
