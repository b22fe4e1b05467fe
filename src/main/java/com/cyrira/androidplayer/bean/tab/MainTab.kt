package com.cyrira.androidplayer.bean.tab

import android.graphics.drawable.Drawable
import com.cyrira.androidplayer.bean.adapter.SelectableItem

/**
 * 首页底部 TAB：名称与选中/未选中图标
 */
class MainTab(
    val name: String,
    val iconSelected: Drawable?,
    val iconNoSelected: Drawable?
) : SelectableItem()
