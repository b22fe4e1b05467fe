package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.pay.BatchUnlockEpisodeMainCoinSkuView;

/**
 * Item whose whole layout is a BatchUnlockEpisodeMainCoinSkuView, the first (wide) batch-unlock
 * card; coinSkuView is also the root view.
 */
public abstract class ItemBatchUnlockEpisodeMethodCoinSkuMainBinding extends ViewDataBinding {
  @NonNull
  public final BatchUnlockEpisodeMainCoinSkuView coinSkuView;

  protected ItemBatchUnlockEpisodeMethodCoinSkuMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BatchUnlockEpisodeMainCoinSkuView coinSkuView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinSkuView = coinSkuView;
  }
}
