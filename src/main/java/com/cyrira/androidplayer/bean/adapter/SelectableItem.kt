/*
 * A data-binding list item whose selection flag notifies bound views on every write, even when the
 * value is unchanged.
 */
package com.cyrira.androidplayer.bean.adapter

import androidx.databinding.BaseObservable
import com.cyrira.androidplayer.BR

/**
 * 可选中的列表项；选中状态变化时通知绑定（BR.selected）
 */
open class SelectableItem : BaseObservable() {

    var isSelected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.selected)
        }
}
