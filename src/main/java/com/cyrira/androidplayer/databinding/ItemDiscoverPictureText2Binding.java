/*
 * Final references to the four views of one picture-with-text row, stored once in the constructor
 * after the base ViewDataBinding is set up.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;
import android.widget.TextView;
import com.cyrira.androidplayer.ui.view.fresco.CustomFrescoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A picture-with-text row: the cover, the name, the summary and the episode count.
 */
public abstract class ItemDiscoverPictureText2Binding extends ViewDataBinding {
  @NonNull
  public final CustomFrescoView coverIv;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView episodeNumTV;

  @NonNull
  public final TextView title;

  /**
   * Parameters are in alphabetical order of the field names; the subclass passes slots 1, 3, 4 and
   * 2 in that order.
   */
  protected ItemDiscoverPictureText2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFrescoView coverIv,
      TextView description,
      TextView episodeNumTV,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.description = description;
    this.episodeNumTV = episodeNumTV;
    this.title = title;
  }
}
