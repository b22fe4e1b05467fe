/*
 * Holds the one typed handle for the main coin SKU unlock item, whose whole layout is the
 * MainCoinSkuView passed to the protected constructor.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.pay.MainCoinSkuView;

public abstract class ItemUnlockEpisodeMethodCoinSkuMainBinding extends ViewDataBinding {
  @NonNull
  public final MainCoinSkuView coinSkuView;

  protected ItemUnlockEpisodeMethodCoinSkuMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MainCoinSkuView coinSkuView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinSkuView = coinSkuView;
  }
}
