package com.cyrira.androidplayer.bean.adapter

import androidx.databinding.BaseObservable

/**
 * 可选中的列表项；选中状态变化时通知绑定（BR.selected = 6）
 */
open class SelectableItem : BaseObservable() {

    var isSelected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(6)
        }
}
