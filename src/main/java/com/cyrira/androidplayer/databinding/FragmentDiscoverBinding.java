/*
 * Holds the Discover page's RecyclerView, assigned once by a subclass constructor from the mapped
 * views.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The Discover page: the list of its modules.
 */
public abstract class FragmentDiscoverBinding extends ViewDataBinding {
  /**
   * Taken from slot 1 of the mapped array; the root, slot 0, is not kept.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
