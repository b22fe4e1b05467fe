package com.solrinix.aar.admanager.activity

import callback.ScopeExceptionHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import pe.i1_2
import pe.k0_2

/**
 * Lazy initializer for the activity scope: job plus dispatcher, with ScopeExceptionHandler
 * receiving uncaught coroutine failures.
 */
internal object ActivityScopeFactory : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        val job = i1_2.b()
        val scopeDispatcher = k0_2.a()
        val scopeContext = job + scopeDispatcher
        val scopeHandler = ScopeExceptionHandler(CoroutineExceptionHandler)
        return CoroutineScope(scopeContext + scopeHandler)
    }
}
