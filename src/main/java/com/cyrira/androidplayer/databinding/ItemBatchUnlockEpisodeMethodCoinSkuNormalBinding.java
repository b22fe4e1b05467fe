/*
 * Abstract base of the binding: its constructor passes the root and the field count up to
 * ViewDataBinding and keeps the cast root view as coinSkuView.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.pay.BatchUnlockEpisodeNormalCoinSkuView;

/**
 * Item whose whole layout is a BatchUnlockEpisodeNormalCoinSkuView; coinSkuView is also the root
 * view.
 */
public abstract class ItemBatchUnlockEpisodeMethodCoinSkuNormalBinding extends ViewDataBinding {
  @NonNull
  public final BatchUnlockEpisodeNormalCoinSkuView coinSkuView;

  /**
   * The Impl subclass passes 0 as the field count and the root view itself as coinSkuView.
   */
  protected ItemBatchUnlockEpisodeMethodCoinSkuNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BatchUnlockEpisodeNormalCoinSkuView coinSkuView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinSkuView = coinSkuView;
  }
}
