/*
 * Exposes the page-state view and one stub proxy of a coin-sku fragment layout as final fields,
 * which the protected constructor sets once from views a subclass resolves.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.solrinix.aar.pagestate.StateViewGroup;

public abstract class FragmentActBlackFridayCoinSkuBinding extends ViewDataBinding {
  @NonNull
  public final StateViewGroup pageStateView;

  /**
   * Until its stub inflates, the proxy holds no inflated view and no binding.
   */
  @NonNull
  public final ViewStubProxy recyclerViewViewstub;

  protected FragmentActBlackFridayCoinSkuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StateViewGroup pageStateView, ViewStubProxy recyclerViewViewstub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageStateView = pageStateView;
    this.recyclerViewViewstub = recyclerViewViewstub;
  }
}
