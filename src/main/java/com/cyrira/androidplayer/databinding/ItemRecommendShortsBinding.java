/*
 * Holds public final references to the views of one item layout: a card, a texture render view, a
 * cover image, a background view and four text views. A subclass's constructor sets them once. No
 * data variables are declared, so content is set on these views from outside.
 */
package com.cyrira.androidplayer.databinding;

import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.base.BaseTextView;
import com.cyrira.androidplayer.ui.view.fresco.CustomFrescoView;

public abstract class ItemRecommendShortsBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBgView;

  @NonNull
  public final BaseTextView chooseTv;

  @NonNull
  public final CustomFrescoView coverIv;

  @NonNull
  public final BaseTextView descTv;

  @NonNull
  public final BaseTextView nameTv;

  @NonNull
  public final BaseTextView tagTv;

  @NonNull
  public final CardView videoCardView;

  @NonNull
  public final TextureView videoRenderView;

  /**
   * _localFieldCount is the number of observable slots the base class allocates; the subclass
   * passes 0 because nothing is observed.
   */
  protected ItemRecommendShortsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBgView, BaseTextView chooseTv, CustomFrescoView coverIv, BaseTextView descTv,
      BaseTextView nameTv, BaseTextView tagTv, CardView videoCardView, TextureView videoRenderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBgView = bottomBgView;
    this.chooseTv = chooseTv;
    this.coverIv = coverIv;
    this.descTv = descTv;
    this.nameTv = nameTv;
    this.tagTv = tagTv;
    this.videoCardView = videoCardView;
    this.videoRenderView = videoRenderView;
  }
}
