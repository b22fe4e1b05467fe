/*
 * Holds typed references to the top-up page's two balance labels and two view stubs, set once by a
 * subclass constructor.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.cyrira.androidplayer.ui.view.base.BaseTextView;

/**
 * Typed handles to the views of the top-up page.
 */
public abstract class FragmentTopUpBinding extends ViewDataBinding {
  @NonNull
  public final BaseTextView coinBalanceText;

  /**
   * Wrapped in a proxy because the ViewStub is removed from the tree on inflation; the proxy keeps
   * track of what replaces it.
   */
  @NonNull
  public final ViewStubProxy emptyViewStub;

  @NonNull
  public final BaseTextView giftBalanceText;

  @NonNull
  public final ViewStubProxy rechargeTipStub;

  /**
   * Parameters are in field name order, not slot order.
   */
  protected FragmentTopUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTextView coinBalanceText, ViewStubProxy emptyViewStub, BaseTextView giftBalanceText,
      ViewStubProxy rechargeTipStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinBalanceText = coinBalanceText;
    this.emptyViewStub = emptyViewStub;
    this.giftBalanceText = giftBalanceText;
    this.rechargeTipStub = rechargeTipStub;
  }
}
