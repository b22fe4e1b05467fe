/*
 * A binding with no view fields; the constructor only passes the binding component, root and local
 * field count to ViewDataBinding.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The space below the last Discover module.
 */
public abstract class ItemDiscoverModuleBottomPaddingBinding extends ViewDataBinding {
  protected ItemDiscoverModuleBottomPaddingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
