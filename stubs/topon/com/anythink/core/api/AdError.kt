/* Stand-in for the TopOn (AnyThink) SDK (not served): why an ad did not load. */
package com.anythink.core.api

data class AdError(val code: String, val desc: String)
