/*
 * Event payload with acknowledgement flags for in-app purchases and subscriptions.
 */
package com.cyrira.androidplayer.bean.eventbus

data class AutoRecoverSuccessEvent(
    val inAppPurchaseAcknowledged: Boolean,
    val subsAcknowledged: Boolean
)
