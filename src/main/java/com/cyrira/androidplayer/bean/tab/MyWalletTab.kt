/*
 * A selectable tab item identified only by its display name.
 */
package com.cyrira.androidplayer.bean.tab

import com.cyrira.androidplayer.bean.adapter.SelectableItem

class MyWalletTab(val name: String) : SelectableItem()
