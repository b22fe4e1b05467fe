package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The bonus record page's list, the root of its layout.
 */
public abstract class FragmentBonusRecordBinding extends ViewDataBinding {

  protected FragmentBonusRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
