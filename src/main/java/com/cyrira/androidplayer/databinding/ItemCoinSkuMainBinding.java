package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.pay.MainCoinSkuView;

/**
 * Top-up item of the featured SKU: the whole layout is a MainCoinSkuView, also the root view.
 */
public abstract class ItemCoinSkuMainBinding extends ViewDataBinding {
  @NonNull
  public final MainCoinSkuView view;

  protected ItemCoinSkuMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MainCoinSkuView view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
  }
}
