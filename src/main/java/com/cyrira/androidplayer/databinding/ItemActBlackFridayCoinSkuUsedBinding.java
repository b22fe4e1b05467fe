package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.base.BaseTextView;
import com.cyrira.androidplayer.ui.view.pay.ActBlackFridayCoinSkuView;

/**
 * Typed handles to the used coin SKU item. It holds the SKU view and the time it was used.
 */
public abstract class ItemActBlackFridayCoinSkuUsedBinding extends ViewDataBinding {
  @NonNull
  public final ActBlackFridayCoinSkuView coinSkuView;

  @NonNull
  public final BaseTextView timeTv;

  protected ItemActBlackFridayCoinSkuUsedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActBlackFridayCoinSkuView coinSkuView, BaseTextView timeTv) {
    // The subclass passes 0 observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.coinSkuView = coinSkuView;
    this.timeTv = timeTv;
  }
}
