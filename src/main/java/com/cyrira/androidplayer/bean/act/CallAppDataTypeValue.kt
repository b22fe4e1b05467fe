/*
 * Integer codes for call-app data types; both groups reuse 1.
 */
package com.cyrira.androidplayer.bean.act

object CallAppDataTypeValue {

    // native page
    const val TYPE_VALUE_NATIVE_PAGE_TOP_UP: Int = 1
    const val TYPE_VALUE_NATIVE_PAGE_SHORTS: Int = 2

    // advertisement reward
    const val TYPE_VALUE_ADVERTISEMENT_REWARD: Int = 1

}
