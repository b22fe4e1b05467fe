package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.pay.ExpansionCoinSkuView;

/**
 * Top-up item of the expansion SKU: the whole layout is an ExpansionCoinSkuView, also the
 * root view.
 */
public abstract class ItemCoinSkuExpansionBinding extends ViewDataBinding {
  @NonNull
  public final ExpansionCoinSkuView view;

  protected ItemCoinSkuExpansionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpansionCoinSkuView view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
  }
}
