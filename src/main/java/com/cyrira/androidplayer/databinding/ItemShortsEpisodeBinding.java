/*
 * Holds public final references to the views of an episode item layout. These are a root
 * ConstraintLayout, a video container with a texture render view and two cover images, three
 * icon-and-label pairs each with its own click view, episode info views, two Group helpers, and
 * nine ViewStubProxy fields for parts inflated only on demand. The fields are set once in the
 * constructor and callers read them directly; no data variables are declared.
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

public abstract class ItemShortsEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy bufferingViewStub;

  @NonNull
  public final View collectClickView;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final BaseTextView collectTv;

  @NonNull
  public final CustomFrescoView coverIv;

  @NonNull
  public final ImageView episodeArrowIv;

  @NonNull
  public final View episodeBgView;

  @NonNull
  public final ImageView episodeIv;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting it
   * shows or hides those views together.
   */
  @NonNull
  public final Group episodeNumInfoGroup;

  @NonNull
  public final BaseTextView episodeTv;

  @NonNull
  public final ViewStubProxy expandViewStub;

  @NonNull
  public final View listClickView;

  @NonNull
  public final ImageView listIv;

  @NonNull
  public final BaseTextView listTv;

  @NonNull
  public final ViewStubProxy loadingViewStub;

  @NonNull
  public final ViewStubProxy nextEpisodeTipRvViewStub;

  @NonNull
  public final ViewStubProxy playViewstub;

  /**
   * Like the other Group, this one changes the visibility of all the views it references in one
   * call.
   */
  @NonNull
  public final Group rightMenuGroup;

  /**
   * Unlike the other bindings in this package, this one exposes the root as a public field; it is
   * the view in slot 0, the same view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewStubProxy seekBarViewstub;

  @NonNull
  public final View shareClickView;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final BaseTextView shareTv;

  @NonNull
  public final BaseTextView shortsNameTv;

  @NonNull
  public final ViewStubProxy summaryViewstub;

  @NonNull
  public final ViewStubProxy timeViewstub;

  @NonNull
  public final ViewStubProxy trailerEnterImmersionViewstub;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final CustomFrescoView videoCoverIv;

  @NonNull
  public final SwipingTextureView videoRenderView;

  /**
   * The parameters are in alphabetical field order, and the subclass must pass each slot in this
   * order. Swapping two arguments of the same type would still compile but bind the wrong view.
   */
  protected ItemShortsEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy bufferingViewStub, View collectClickView, ImageView collectIv,
      BaseTextView collectTv, CustomFrescoView coverIv, ImageView episodeArrowIv,
      View episodeBgView, ImageView episodeIv, Group episodeNumInfoGroup, BaseTextView episodeTv,
      ViewStubProxy expandViewStub, View listClickView, ImageView listIv, BaseTextView listTv,
      ViewStubProxy loadingViewStub, ViewStubProxy nextEpisodeTipRvViewStub,
      ViewStubProxy playViewstub, Group rightMenuGroup, ConstraintLayout rootLayout,
      ViewStubProxy seekBarViewstub, View shareClickView, ImageView shareIv, BaseTextView shareTv,
      BaseTextView shortsNameTv, ViewStubProxy summaryViewstub, ViewStubProxy timeViewstub,
      ViewStubProxy trailerEnterImmersionViewstub, FrameLayout videoContainer,
      CustomFrescoView videoCoverIv, SwipingTextureView videoRenderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bufferingViewStub = bufferingViewStub;
    this.collectClickView = collectClickView;
    this.collectIv = collectIv;
    this.collectTv = collectTv;
    this.coverIv = coverIv;
    this.episodeArrowIv = episodeArrowIv;
    this.episodeBgView = episodeBgView;
    this.episodeIv = episodeIv;
    this.episodeNumInfoGroup = episodeNumInfoGroup;
    this.episodeTv = episodeTv;
    this.expandViewStub = expandViewStub;
    this.listClickView = listClickView;
    this.listIv = listIv;
    this.listTv = listTv;
    this.loadingViewStub = loadingViewStub;
    this.nextEpisodeTipRvViewStub = nextEpisodeTipRvViewStub;
    this.playViewstub = playViewstub;
    this.rightMenuGroup = rightMenuGroup;
    this.rootLayout = rootLayout;
    this.seekBarViewstub = seekBarViewstub;
    this.shareClickView = shareClickView;
    this.shareIv = shareIv;
    this.shareTv = shareTv;
    this.shortsNameTv = shortsNameTv;
    this.summaryViewstub = summaryViewstub;
    this.timeViewstub = timeViewstub;
    this.trailerEnterImmersionViewstub = trailerEnterImmersionViewstub;
    this.videoContainer = videoContainer;
    this.videoCoverIv = videoCoverIv;
    this.videoRenderView = videoRenderView;
  }
}
