/*
 * Groups ActBlackFridayCoinSku lists into not-used, used and expired, and any list may be null.
 */
package com.cyrira.androidplayer.bean.pay

class QueryActBlackFridayCoinSkuResult {
    var notUsedList: List<ActBlackFridayCoinSku>? = null

    var usedList: List<ActBlackFridayCoinSku>? = null

    var expireList: List<ActBlackFridayCoinSku>? = null

    /**
     * True only when every list is null or empty.
     */
    fun isEmpty() : Boolean {
        return notUsedList.isNullOrEmpty() && usedList.isNullOrEmpty() && expireList.isNullOrEmpty()
    }

    override fun toString(): String {
        return "QueryActBlackFridayCoinSkuResult(notUsedList=$notUsedList, usedList=$usedList, expireList=$expireList)"
    }
}
