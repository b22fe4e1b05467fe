/*
 * Binds an item layout whose single referenced view is a custom coin-sku view, kept as a final
 * field that the protected constructor assigns once.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.pay.ActBlackFridayCoinSkuView;

public abstract class ItemActBlackFridayCoinSkuUnusedBinding extends ViewDataBinding {
  @NonNull
  public final ActBlackFridayCoinSkuView coinSkuView;

  protected ItemActBlackFridayCoinSkuUnusedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActBlackFridayCoinSkuView coinSkuView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinSkuView = coinSkuView;
  }
}
