package com.cyrira.androidplayer.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The carousel module: the container its banner pager is put in, the page indicator and the mask over the banner that opens the current page.
 */
public abstract class ItemDiscoverModuleCarouselBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bannerFS;

  @NonNull
  public final ProgressBar bannerIndicatorView;

  @NonNull
  public final View mask;

  protected ItemDiscoverModuleCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bannerFS,
      ProgressBar bannerIndicatorView,
      View mask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerFS = bannerFS;
    this.bannerIndicatorView = bannerIndicatorView;
    this.mask = mask;
  }
}
