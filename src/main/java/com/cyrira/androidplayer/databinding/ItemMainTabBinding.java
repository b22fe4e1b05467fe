/*
 * Abstract binding for one main-screen tab: two final view handles set in the constructor, and a
 * nullable MainTab field left for a subclass to fill through setTab.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.bean.tab.MainTab;
import com.cyrira.androidplayer.ui.view.base.BaseTextView;

/**
 * Typed handles to the views of a main-screen tab, bound to its MainTab.
 */
public abstract class ItemMainTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final BaseTextView tabTitleTv;

  /**
   * Null after construction until a subclass sets it.
   */
  @Nullable
  protected MainTab tab;

  /**
   * The base ViewDataBinding gets the component, root and local field count unchanged.
   */
  protected ItemMainTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tabIcon, BaseTextView tabTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabIcon = tabIcon;
    this.tabTitleTv = tabTitleTv;
  }

  public abstract void setTab(@Nullable MainTab tab);
}
