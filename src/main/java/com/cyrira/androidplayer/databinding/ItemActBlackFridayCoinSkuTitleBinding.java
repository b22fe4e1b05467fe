/*
 * Binds a title item layout whose only referenced view is one text view, which the protected
 * constructor stores as a final field.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.base.BaseTextView;

public abstract class ItemActBlackFridayCoinSkuTitleBinding extends ViewDataBinding {
  @NonNull
  public final BaseTextView titleTextView;

  protected ItemActBlackFridayCoinSkuTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
  }
}
