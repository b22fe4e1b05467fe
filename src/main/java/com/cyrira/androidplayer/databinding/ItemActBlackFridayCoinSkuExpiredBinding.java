/*
 * Binds the views of an expired coin-sku item layout: a custom sku view and a time text view, both
 * final fields that the protected constructor sets once from views a subclass resolves.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.base.BaseTextView;
import com.cyrira.androidplayer.ui.view.pay.ActBlackFridayCoinSkuView;

public abstract class ItemActBlackFridayCoinSkuExpiredBinding extends ViewDataBinding {
  @NonNull
  public final ActBlackFridayCoinSkuView coinSkuView;

  @NonNull
  public final BaseTextView timeTv;

  protected ItemActBlackFridayCoinSkuExpiredBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActBlackFridayCoinSkuView coinSkuView, BaseTextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinSkuView = coinSkuView;
    this.timeTv = timeTv;
  }
}
