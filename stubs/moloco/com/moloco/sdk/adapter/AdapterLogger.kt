/* Stand-in for Moloco's mediation adapter core (not served): the tag and build kind of an adapter's log. */
package com.moloco.sdk.adapter

class AdapterLogger(val TAG: String, val isDebugBuild: Boolean)
