/*
 * Collects a short-drama submission: a cover image, up to MAX_VIDEO_COUNT videos picked from the
 * media store, a name and an email. Every pick goes through checkPermissionThen, which requests
 * the upload permissions and launches the picker only on grant. onActivityResult then hands the
 * returned Uri to UploadDramaViewModel. The view model's LiveData observers redraw the cover or
 * video list and then re-run updateApplyButton, as the two text watchers also do, so the apply
 * button always reflects all four inputs. Pressing apply logs an event, shows UnderReviewDialog
 * and leaves the screen once that dialog is dismissed.
 */
package com.cyrira.androidplayer.ui.activity.upload

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.cyrira.androidplayer.R
import com.cyrira.androidplayer.SPermissions
import com.cyrira.androidplayer.bean.fresco.FrescoConfig
import com.cyrira.androidplayer.databinding.ActivityUploadDramaBinding
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.ui.activity.base.PermissionActivity
import com.cyrira.androidplayer.ui.dialog.report.UnderReviewDialog
import com.cyrira.androidplayer.ui.view.base.BaseEditText
import com.cyrira.androidplayer.ui.view.base.BaseTextView
import com.cyrira.androidplayer.ui.view.fresco.CustomFrescoView
import com.cyrira.androidplayer.utils.fresco.FrescoUtil
import com.cyrira.androidplayer.viewmodel.upload.UploadDramaViewModel
import extensions.DensityUtils
import helpers.DisplayMetricsHelper
import permission.PermissionCallback
import statusbar.StatusBarUtil

class UploadDramaActivity : PermissionActivity<ActivityUploadDramaBinding>() {
    /**
     * The observers are registered once, on the first read of this lazy property. Each emission
     * redraws the matching section before the button check, so the check reads the current values.
     */
    private val uploadViewModel: UploadDramaViewModel by lazy {
        ViewModelProvider(this).get(UploadDramaViewModel::class.java).apply {
            videoUris().observe(this@UploadDramaActivity) {
                updateVideos(it)
                updateApplyButton()
            }
            coverUri().observe(this@UploadDramaActivity) {
                updateCover(it)
                updateApplyButton()
            }
        }
    }
    
    override fun getLogTag(): String {
        return "UploadDramaActivity"
    }
    
    override fun getLayoutResId(): Int {
        return live.shorttv.apps.R.layout.activity_upload_drama
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        StatusBarUtil.setupStatusBar(this)
    
        /** 封面 **/
        findViewById<LinearLayout>(R.id.add_cover_container).setOnClickListener {
            pickCover()
        }
        findViewById<ImageView>(R.id.reset_cover_iv).setOnClickListener {
            // Clearing goes through the view model, so the coverUri observer hides the cover views
            // and brings back the placeholder.
            uploadViewModel.resetCover()
        }
    
        /** 短剧视频 **/
        findViewById<LinearLayout>(R.id.upload_button_container).setOnClickListener {
            pickVideo()
        }
        findViewById<LinearLayout>(R.id.re_upload_button_container).setOnClickListener {
            pickVideo()
        }
    
        /** 电影名 **/
        findViewById<BaseEditText>(R.id.drama_name_et).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateNameLength()
                updateApplyButton()
            }
        })
        // Fills the counter once before any typing, so it shows the current length (0 for an empty
        // field) instead of the layout's text.
        updateNameLength()

        /** 邮箱 **/
        findViewById<BaseEditText>(R.id.email_et).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The email affects only the button state; nothing else is derived from it.
            override fun afterTextChanged(s: Editable?) {
                updateApplyButton()
            }
        })
    
        /** apply按钮 **/
        EventManager.logEvent("upload_show")
        findViewById<BaseTextView>(R.id.apply_button).setOnClickListener {
            EventManager.logEvent("upload_click")
            val dialog = UnderReviewDialog(this)
            dialog.show()
            // Any dismissal of the dialog leaves the screen through onBackPressed, so the form is
            // not shown again after applying.
            dialog.setOnDismissListener {
                onBackPressed()
            }
        }
        
        findViewById<ImageView>(R.id.navigation_iv).setOnClickListener {
            onBackPressed()
        }
    }
    
    override fun onBackPressed() {
        super.onBackPressed()
        logD("onBackPressed")
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logD("onActivityResult requestCode=$requestCode,resultCode=$resultCode,data=${data?.dataString}")
        // Only RESULT_OK is handled; a cancelled pick leaves the view-model state unchanged.
        when(resultCode) {
            RESULT_OK -> {
                when(requestCode) {
                    REQUEST_CODE_PICK_VIDEOS -> {
                        val videoUri = data?.data
                        // data?.data can be null here, and it is passed on as is.
                        uploadViewModel.addVideo(videoUri)
                    }
                    REQUEST_CODE_PICK_COVER -> {
                        val coverUri = data?.data
                        uploadViewModel.setCover(coverUri)
                    }
                    else -> {} // nothing to do
                }
            }
        }
    }
    
    private fun updateCover(coverUri: Uri?) {
        // The cover image and its reset icon are shown together, and the add placeholder is shown
        // exactly when they are hidden.
        findViewById<CustomFrescoView>(R.id.drama_cover_iv).visibility = if (coverUri != null) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.reset_cover_iv).visibility = if (coverUri != null) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.add_cover_container).visibility = if (coverUri == null) View.VISIBLE else View.GONE
        coverUri?.let {
            showCover(it)
        }
    }
    
    private fun updateVideos(videos: List<Uri>) {
        logD("updateVideos $videos")
        // Example with MAX_VIDEO_COUNT 3: with 0 videos only the upload button shows. With 1 or 2,
        // the list and the re-upload button show. With 3, the list shows but the re-upload button
        // is hidden.
        findViewById<LinearLayout>(R.id.upload_button_container).visibility =
          if (videos.isNullOrEmpty()) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.video_to_upload_container).visibility =
          if (!videos.isNullOrEmpty()) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.re_upload_button_container).visibility =
          if (!videos.isNullOrEmpty() && videos.size < MAX_VIDEO_COUNT) View.VISIBLE else View.GONE
        
        // The whole list is rebuilt on every emission, so old item views are dropped first to
        // avoid duplicates.
        findViewById<LinearLayout>(R.id.video_to_upload_container).removeAllViews()
    
        try {
            for (uri in videos) {
                val view = createVideoItemView()
                val coverIv = view.findViewById<CustomFrescoView>(live.shorttv.apps.R.id.video_cover_iv)
                val removeIv = view.findViewById<ImageView>(live.shorttv.apps.R.id.video_remove_iv)
                FrescoUtil.load(coverIv,
                  FrescoConfig().also {
                      it.url = uri.toString()
                      it.cornerRadius = DisplayMetricsHelper.coverCornerRadius()
                      it.cornerTransform = true
                  })
            
                findViewById<LinearLayout>(R.id.video_to_upload_container).addView(view)
            
                removeIv.visibility = View.VISIBLE
                removeIv.setOnClickListener {
                    // Removal is keyed by the Uri captured for this row. The observer then
                    // rebuilds the list and rechecks the button.
                    uploadViewModel.removeVideo(uri)
                }
    
                // 最后一个item且小于最大数量
                if (uri == videos.last() && videos.size < MAX_VIDEO_COUNT) {
                    // add button
                    val addVideoView = createVideoItemView()
                    findViewById<LinearLayout>(R.id.video_to_upload_container).addView(addVideoView)
                    addVideoView.setOnClickListener {
                        pickVideo()
                    }
                }
            }
        } catch (ex: Exception) {
            // An exception stops the loop, so the container keeps whatever rows were added before
            // it.
            logE("updateVideos exception -> ${ex.message}")
        }
    }
    
    private fun showCover(uri: Uri) {
        try {
            // The 5 dp corner radius is converted to pixels for the loader.
            val radius = DensityUtils.dpToInt(5f)
            FrescoUtil.load(
              findViewById(R.id.drama_cover_iv),
              FrescoConfig().also {
                  it.url = uri.toString()
                  it.cornerRadius = radius
                  it.cornerTransform = true
              }
            )
        } catch (ex: Exception) {
            logE("showCover -> exception -> ${ex.message}")
        }
    }
    
    private fun updateNameLength() {
        val lengthTv = findViewById<BaseTextView>(R.id.drama_name_length_tv)
        val dramaNameEt = findViewById<BaseEditText>(R.id.drama_name_et)
        // A null text counts as length 0, and the number is formatted into the hint string as
        // text.
        val length = (dramaNameEt.text?.length ?: 0).toString()
        lengthTv.text = getString(live.shorttv.apps.R.string.report_dialog_drama_name_length_hint, length)
    }

    /**
     * The checks run in order and the first failure disables the button and returns. The email
     * needs only an "@" somewhere, the name must be non-empty, the cover must be non-null and not
     * blank, and at least one video is required. For example, "a@b", name "X", a cover and no
     * videos leaves the button disabled.
     */
    private fun updateApplyButton() {
        val dramaEmailEt = findViewById<BaseEditText>(R.id.email_et)
        // A null text is treated like text without "@".
        if (!(dramaEmailEt.text?.contains("@") ?: false)) {
            findViewById<BaseTextView>(R.id.apply_button).isEnabled = false
            return
        }
        val dramaNameEt = findViewById<BaseEditText>(R.id.drama_name_et)
        // The button is disabled when the text is null as well as when it is empty.
        if (dramaNameEt.text?.isEmpty() != false) {
            findViewById<BaseTextView>(R.id.apply_button).isEnabled = false
            return
        }
        val coverUri = uploadViewModel.coverUri().value
        if (coverUri == null || coverUri.toString().isBlank()) {
            findViewById<BaseTextView>(R.id.apply_button).isEnabled = false
            return
        }
        val videosToUpload = uploadViewModel.videoUris().value
        if ((videosToUpload?.size ?: 0) <= 0) {
            findViewById<BaseTextView>(R.id.apply_button).isEnabled = false
            return
        }
        findViewById<BaseTextView>(R.id.apply_button).isEnabled = true
    }
    
    private fun createVideoItemView(): View {
        // With a null root, attachToRoot has no effect. The view comes back unattached, and the
        // caller adds it to the container.
        return LayoutInflater.from(this).inflate(live.shorttv.apps.R.layout.item_drama_to_upload, null, true)
    }

    /**
     * action runs only after the permissions are granted; on denial a toast shows and no picker
     * opens.
     */
    private fun checkPermissionThen(action: () -> Unit) {
        // The request uses a code of its own, separate from the two picker request codes;
        // onRequest only logs.
        requestPermission(
          SPermissions.PERMISSION_UPLOAD_DRAMA,
          requestCode = REQUEST_CODE_PICK_DRAMA_PERMISSIONS_RC,
          callback = object : PermissionCallback {
              override fun onRequest() {
                  logD("onRequest")
              }
              override fun onGranted(requestPermission: Boolean, permissions: List<String>) {
                  logD("onGranted -> requestPermission($requestPermission) permissions($permissions)")
                  // The pending picker action runs only here, so the picker opens after the
                  // permission result arrives, not when the button is tapped.
                  action()
              }
              override fun onDenied(permissions: List<String>) {
                  logD("onDenied -> permissions($permissions)")
                  // On denial no picker opens; only the toast is shown.
                  showToast(live.shorttv.apps.R.string.report_dialog_upload_permission)
              }
          }
        )
    }
    
    private fun pickCover() {
        checkPermissionThen {
            // ACTION_PICK on external images. The chosen item's Uri comes back to onActivityResult
            // under REQUEST_CODE_PICK_COVER.
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            ActivityCompat.startActivityForResult(this, intent, REQUEST_CODE_PICK_COVER, null)
        }
    }
    
    private fun pickVideo() {
        checkPermissionThen {
            // The same flow for videos, routed by REQUEST_CODE_PICK_VIDEOS; one video is returned
            // per pick.
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            ActivityCompat.startActivityForResult(this, intent, REQUEST_CODE_PICK_VIDEOS, null)
        }
    }
    
    companion object {
        /**
         * Caps the list UI: once the list holds this many videos, neither the re-upload button nor
         * the add tile is shown.
         */
        const val MAX_VIDEO_COUNT = 3
        /**
         * The request codes are distinct so that onActivityResult can tell the video and cover
         * results apart.
         */
        const val REQUEST_CODE_PICK_VIDEOS = 3001
        const val REQUEST_CODE_PICK_COVER = 3002
        const val REQUEST_CODE_PICK_DRAMA_PERMISSIONS_RC = 2002
    }
}
