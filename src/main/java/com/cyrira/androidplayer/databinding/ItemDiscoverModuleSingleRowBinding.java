/*
 * Exposes the one RecyclerView of a single-row module as a final field, set once in the
 * constructor after ViewDataBinding is initialised with the binding component, root and local
 * field count.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A module shown as one horizontal row of shows.
 */
public abstract class ItemDiscoverModuleSingleRowBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected ItemDiscoverModuleSingleRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
