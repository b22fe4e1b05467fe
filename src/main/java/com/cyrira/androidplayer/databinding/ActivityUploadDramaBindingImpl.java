/*
 * Builds the drama upload binding from an inflated view tree and applies a cursor drawable to its
 * two text inputs. The public constructor collects the root and 19 views into a 20-slot array with
 * mapBindings. The private constructor casts the slots, passes them to the base class, clears tags
 * and schedules the first bind. A single dirty flag guarded by this object's lock links
 * invalidateAll, hasPendingBindings and executeBindings, and only bit 0x1 is ever tested.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.base.BaseEditText;
import com.cyrira.androidplayer.ui.view.base.BaseTextView;
import com.cyrira.androidplayer.ui.view.fresco.CustomFrescoView;

import live.shorttv.apps.R;

import bindingadapter.CursorDrawableUtil;

public class ActivityUploadDramaBindingImpl extends ActivityUploadDramaBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 and 2 are absent from this table; they hold dramaNameEt and emailEt, which mapBindings
   * places from the views' own binding tags. Slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar_view, 3);
    sViewsWithIds.put(R.id.navigation_iv, 4);
    sViewsWithIds.put(R.id.drama_upload_tv, 5);
    sViewsWithIds.put(R.id.upload_your_drama_tv, 6);
    sViewsWithIds.put(R.id.upload_your_drama_win_coins_tv, 7);
    sViewsWithIds.put(R.id.drama_cover_tv, 8);
    sViewsWithIds.put(R.id.add_cover_container, 9);
    sViewsWithIds.put(R.id.drama_cover_iv, 10);
    sViewsWithIds.put(R.id.reset_cover_iv, 11);
    sViewsWithIds.put(R.id.drama_name_tv, 12);
    sViewsWithIds.put(R.id.drama_name_length_tv, 13);
    sViewsWithIds.put(R.id.email_tv, 14);
    sViewsWithIds.put(R.id.upload_tv, 15);
    sViewsWithIds.put(R.id.upload_button_container, 16);
    sViewsWithIds.put(R.id.video_to_upload_container, 17);
    sViewsWithIds.put(R.id.re_upload_button_container, 18);
    sViewsWithIds.put(R.id.apply_button, 19);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public ActivityUploadDramaBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ActivityUploadDramaBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[9], (BaseTextView) bindings[19], (CustomFrescoView) bindings[10], (BaseTextView) bindings[8], (BaseEditText) bindings[2], (BaseEditText) bindings[1], (BaseTextView) bindings[13], (BaseTextView) bindings[12], (BaseTextView) bindings[5], (BaseTextView) bindings[14], (ImageView) bindings[4], (LinearLayout) bindings[18], (ImageView) bindings[11], (View) bindings[3], (LinearLayout) bindings[16], (BaseTextView) bindings[15], (BaseTextView) bindings[6], (BaseTextView) bindings[7], (LinearLayout) bindings[17]);
    // The two inputs and the root are cleared of the tags used to locate them once they are in the
    // array.
    this.emailEt.setTag(null);
    this.dramaNameEt.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock so the work below runs unlocked. An
    // invalidateAll arriving meanwhile sets the field again and triggers another pass, so it is
    // not lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Example: after construction dirtyFlags is 0x1, so the first pass sets the cursor on both
    // inputs and leaves the flag at 0. A later pass with no invalidateAll in between sees 0 and
    // does nothing.
    if ((dirtyFlags & 0x1L) != 0) {
      CursorDrawableUtil.setCursorDrawable(this.emailEt, R.drawable.shape_edit_cursor);
      CursorDrawableUtil.setCursorDrawable(this.dramaNameEt, R.drawable.shape_edit_cursor);
    }
  }
}
