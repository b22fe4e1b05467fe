/*
 * Holds final references to the title row's three views, stored by the constructor after
 * ViewDataBinding gets the binding component, root and local field count.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A module's title row, with the "more" that opens the module's full list.
 */
public abstract class ItemDiscoverModuleTitleMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView arrow;

  @NonNull
  public final TextView id3Title;

  @NonNull
  public final LinearLayout titleHolder;

  /**
   * Parameters arrive alphabetically (arrow, id3Title, titleHolder), which is the reverse of their
   * slot order in the subclass.
   */
  protected ItemDiscoverModuleTitleMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView arrow,
      TextView id3Title,
      LinearLayout titleHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.id3Title = id3Title;
    this.titleHolder = titleHolder;
  }
}
