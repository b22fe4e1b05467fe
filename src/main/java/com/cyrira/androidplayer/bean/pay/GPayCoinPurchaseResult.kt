/*
 * Declares no members of its own, so everything it has comes from GPayResult.
 */
package com.cyrira.androidplayer.bean.pay

class GPayCoinPurchaseResult: GPayResult()
