package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.purchase.ExpansionCoinSkuView3;

/**
 * Holds the single view of this item.
 */
public abstract class ItemSingleUnlockCoinSkuExpansionBinding extends ViewDataBinding {
  @NonNull
  public final ExpansionCoinSkuView3 coinSkuView;

  protected ItemSingleUnlockCoinSkuExpansionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpansionCoinSkuView3 coinSkuView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinSkuView = coinSkuView;
  }
}
