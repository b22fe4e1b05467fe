/*
 * Declares typed view handles for the for-you episode item layout as an abstract Android Data
 * Binding class. A subclass looks up each view and passes it to the protected constructor, which
 * stores it in a public final field. Callers then reach the views through these fields instead of
 * searching the hierarchy. Seven of the handles are ViewStubProxy wrappers, whose layouts do not
 * exist until their stubs are inflated. The rest are concrete views that exist as soon as the
 * binding does.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.cyrira.androidplayer.ui.view.base.BaseTextView;
import com.cyrira.androidplayer.ui.view.base.SwipingTextureView;
import com.cyrira.androidplayer.ui.view.fresco.CustomFrescoView;

public abstract class ItemForYouEpisodeBinding extends ViewDataBinding {
  /**
   * Like the other ViewStubProxy fields, this one wraps a stub rather than a view. Code must
   * inflate the stub, or check that it has been inflated, before touching the content it stands
   * for.
   */
  @NonNull
  public final ViewStubProxy bufferingViewStub;

  @NonNull
  public final View collectClickView;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final BaseTextView collectText;

  @NonNull
  public final CustomFrescoView coverImage;

  @NonNull
  public final ImageView episodeArrowIcon;

  @NonNull
  public final View episodeBgView;

  @NonNull
  public final ImageView episodeImage;

  @NonNull
  public final BaseTextView episodeText;

  @NonNull
  public final ViewStubProxy expandViewStub;

  /**
   * A ConstraintLayout Group applies a visibility change to every view it references, so hiding
   * this one hides its whole set at once.
   */
  @NonNull
  public final Group hideContentGroup;

  @NonNull
  public final View listClickView;

  @NonNull
  public final ImageView listIcon;

  @NonNull
  public final BaseTextView listText;

  @NonNull
  public final ViewStubProxy loadingViewStub;

  @NonNull
  public final ViewStubProxy playViewStub;

  /**
   * This is the root of the item, and the implementing subclass fills it from the first slot of
   * its binding array.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewStubProxy seekBarViewStub;

  @NonNull
  public final View shareClickView;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final BaseTextView shareText;

  @NonNull
  public final BaseTextView shortsNameText;

  @NonNull
  public final ViewStubProxy summaryViewStub;

  @NonNull
  public final ViewStubProxy timeViewStub;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final CustomFrescoView videoCoverImage;

  @NonNull
  public final SwipingTextureView videoRenderView;

  protected ItemForYouEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy bufferingViewStub, View collectClickView, ImageView collectIcon,
      BaseTextView collectText, CustomFrescoView coverImage, ImageView episodeArrowIcon,
      View episodeBgView, ImageView episodeImage, BaseTextView episodeText,
      ViewStubProxy expandViewStub, Group hideContentGroup, View listClickView, ImageView listIcon,
      BaseTextView listText, ViewStubProxy loadingViewStub, ViewStubProxy playViewStub,
      ConstraintLayout rootLayout, ViewStubProxy seekBarViewStub, View shareClickView,
      ImageView shareIcon, BaseTextView shareText, BaseTextView shortsNameText,
      ViewStubProxy summaryViewStub, ViewStubProxy timeViewStub, FrameLayout videoContainer,
      CustomFrescoView videoCoverImage, SwipingTextureView videoRenderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bufferingViewStub = bufferingViewStub;
    this.collectClickView = collectClickView;
    this.collectIcon = collectIcon;
    this.collectText = collectText;
    this.coverImage = coverImage;
    this.episodeArrowIcon = episodeArrowIcon;
    this.episodeBgView = episodeBgView;
    this.episodeImage = episodeImage;
    this.episodeText = episodeText;
    this.expandViewStub = expandViewStub;
    this.hideContentGroup = hideContentGroup;
    this.listClickView = listClickView;
    this.listIcon = listIcon;
    this.listText = listText;
    this.loadingViewStub = loadingViewStub;
    this.playViewStub = playViewStub;
    this.rootLayout = rootLayout;
    this.seekBarViewStub = seekBarViewStub;
    this.shareClickView = shareClickView;
    this.shareIcon = shareIcon;
    this.shareText = shareText;
    this.shortsNameText = shortsNameText;
    this.summaryViewStub = summaryViewStub;
    this.timeViewStub = timeViewStub;
    this.videoContainer = videoContainer;
    this.videoCoverImage = videoCoverImage;
    this.videoRenderView = videoRenderView;
  }
}
