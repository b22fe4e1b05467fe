/* Stand-in for Moloco's mediation adapter core (not served): which mediation an adapter serves. */
package com.moloco.sdk.adapter.mediation

enum class MediationType(val mediator: String) {
    ADMOB_OFFICIAL("AdMob"),
    CUSTOM_ADMOB("AdMobCustom"),
}
