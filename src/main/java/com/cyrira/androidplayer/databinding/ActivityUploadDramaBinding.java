/*
 * Holds typed references to the views of the drama upload screen, so callers use fields instead of
 * id lookups. The concrete subclass locates and casts the views and passes them to the protected
 * constructor, which assigns each to a final field exactly once. Two of the fields are editable
 * text inputs, one is a custom image view, and the rest are plain containers, text views and image
 * views. No field here is a stub proxy, so every reference points at a view that already exists in
 * the tree.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.base.BaseEditText;
import com.cyrira.androidplayer.ui.view.base.BaseTextView;
import com.cyrira.androidplayer.ui.view.fresco.CustomFrescoView;

public abstract class ActivityUploadDramaBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addCoverContainer;

  @NonNull
  public final BaseTextView applyButton;

  @NonNull
  public final CustomFrescoView dramaCoverIv;

  @NonNull
  public final BaseTextView dramaCoverTv;

  /**
   * emailEt and dramaNameEt are the two views the subclass binds to; both get the same cursor
   * drawable whenever a full rebind runs.
   */
  @NonNull
  public final BaseEditText emailEt;

  @NonNull
  public final BaseEditText dramaNameEt;

  @NonNull
  public final BaseTextView dramaNameLengthTv;

  @NonNull
  public final BaseTextView dramaNameTv;

  @NonNull
  public final BaseTextView dramaUploadTv;

  @NonNull
  public final BaseTextView emailTv;

  @NonNull
  public final ImageView navigationIv;

  @NonNull
  public final LinearLayout reUploadButtonContainer;

  @NonNull
  public final ImageView resetCoverIv;

  @NonNull
  public final View toolbarView;

  @NonNull
  public final LinearLayout uploadButtonContainer;

  @NonNull
  public final BaseTextView uploadTv;

  @NonNull
  public final BaseTextView uploadYourDramaTv;

  @NonNull
  public final BaseTextView uploadYourDramaWinCoinsTv;

  @NonNull
  public final LinearLayout videoToUploadContainer;

  /**
   * Parameters are stored in the fields of the same name. Many share the BaseTextView type, so the
   * subclass's argument order is the only thing that pairs each view with its field; note that
   * emailEt comes before dramaNameEt here.
   */
  protected ActivityUploadDramaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addCoverContainer, BaseTextView applyButton, CustomFrescoView dramaCoverIv,
      BaseTextView dramaCoverTv, BaseEditText emailEt, BaseEditText dramaNameEt,
      BaseTextView dramaNameLengthTv, BaseTextView dramaNameTv, BaseTextView dramaUploadTv,
      BaseTextView emailTv, ImageView navigationIv, LinearLayout reUploadButtonContainer,
      ImageView resetCoverIv, View toolbarView, LinearLayout uploadButtonContainer,
      BaseTextView uploadTv, BaseTextView uploadYourDramaTv, BaseTextView uploadYourDramaWinCoinsTv,
      LinearLayout videoToUploadContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCoverContainer = addCoverContainer;
    this.applyButton = applyButton;
    this.dramaCoverIv = dramaCoverIv;
    this.dramaCoverTv = dramaCoverTv;
    this.emailEt = emailEt;
    this.dramaNameEt = dramaNameEt;
    this.dramaNameLengthTv = dramaNameLengthTv;
    this.dramaNameTv = dramaNameTv;
    this.dramaUploadTv = dramaUploadTv;
    this.emailTv = emailTv;
    this.navigationIv = navigationIv;
    this.reUploadButtonContainer = reUploadButtonContainer;
    this.resetCoverIv = resetCoverIv;
    this.toolbarView = toolbarView;
    this.uploadButtonContainer = uploadButtonContainer;
    this.uploadTv = uploadTv;
    this.uploadYourDramaTv = uploadYourDramaTv;
    this.uploadYourDramaWinCoinsTv = uploadYourDramaWinCoinsTv;
    this.videoToUploadContainer = videoToUploadContainer;
  }
}
