/*
 * Robolectric tests that drive the drama-upload screen through clicks and typed text, answering
 * its permission prompt and system pickers by hand. Each test denies the upload permissions and
 * then builds a fresh activity. A click on an add area opens either the permission prompt or a
 * picker. answerPermissions resolves the prompt, and pickerAnswers sends a content URI back as the
 * picker's result. The apply button's enabled state is checked after each change of cover, videos,
 * name or email. Teardown runs the activity down to destroyed.
 */
package com.cyrira.androidplayer.ui.activity.upload

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.cyrira.androidplayer.SPermissions
import com.cyrira.androidplayer.testing.TestPermissions
import com.cyrira.androidplayer.ui.dialog.report.UnderReviewDialog
import live.shorttv.apps.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UploadDramaTest {

    /**
     * Rebuilt in every setUp; screen reads the activity from it on each access, so the helpers
     * always act on the current test's activity.
     */
    private lateinit var controller: ActivityController<UploadDramaActivity>
    private val screen get() = controller.get()

    @Before
    fun setUp() {
        // Grants outlive a test in Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(*SPermissions.PERMISSION_UPLOAD_DRAMA)
        // setup() runs create, start, postCreate, resume and visible, so the views exist and are
        // attached before the first click.
        controller = Robolectric.buildActivity(UploadDramaActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    /**
     * findViewById's result is typed as non-null View here, so an id missing from the layout fails
     * at this call.
     */
    private fun view(id: Int): View = screen.findViewById(id)

    private fun type(id: Int, text: String) = (view(id) as EditText).setText(text)

    private val videos get() = view(R.id.video_to_upload_container) as LinearLayout

    /** Answers the system's permission prompt, which the screen opened before any picker, as the user would. */
    private fun answerPermissions(grant: Boolean) {
        // nextStartedActivityForResult removes the entry it returns, so the null check after it
        // proves the prompt was the only activity started.
        val prompt = shadowOf(screen).nextStartedActivityForResult
        assertEquals(UploadDramaActivity.REQUEST_CODE_PICK_DRAMA_PERMISSIONS_RC, prompt.requestCode)
        assertNull(shadowOf(screen).nextStartedActivityForResult)
        TestPermissions.answer(screen, prompt, grant)
    }

    /** The system picker that the screen opened for [collection] answers with [picked]. */
    private fun pickerAnswers(collection: Uri, picked: String) {
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, started.intent.action)
        assertEquals(collection, started.intent.data)
        // Delivers RESULT_OK with the picked URI as data, the way a real picker returns its
        // choice.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(picked)))
    }

    private fun addVideo(n: Int) {
        view(R.id.upload_button_container).performClick()
        pickerAnswers(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "content://media/external/video/media/$n")
    }

    @Test
    fun aCompletedFormEnablesApplyWhichShowsTheUnderReviewDialogThatClosesItselfAndTheScreenGoesBack() {
        view(R.id.add_cover_container).performClick()
        // Tapping the cover asks for both the image and the video read permissions in one request.
        assertEquals(
            listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO),
            shadowOf(screen).lastRequestedPermission.requestedPermissions.toList()
        )
        answerPermissions(grant = true)
        pickerAnswers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "content://media/external/images/media/7")
        assertEquals(View.VISIBLE, view(R.id.drama_cover_iv).visibility)
        assertEquals(View.GONE, view(R.id.add_cover_container).visibility)

        addVideo(1)
        type(R.id.drama_name_et, "My drama")
        assertFalse(view(R.id.apply_button).isEnabled)
        type(R.id.email_et, "me@example.com")
        // "My drama" has 8 characters, shown against the 50-character limit.
        assertEquals("8/50", (view(R.id.drama_name_length_tv) as android.widget.TextView).text.toString())
        assertTrue(view(R.id.apply_button).isEnabled)

        view(R.id.apply_button).performClick()
        val dialog = ShadowDialog.getLatestDialog() as UnderReviewDialog
        assertTrue(dialog.isShowing)
        // Advances the main looper clock by 2.1 seconds so that delayed posts run; by then the
        // dialog has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertFalse(dialog.isShowing)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun applyStaysOffWithoutACoverOrWithAnEmailWithoutAnAtAndUpToThreeVideosArePicked() {
        view(R.id.upload_button_container).performClick()
        answerPermissions(grant = false)
        assertEquals(screen.getString(R.string.report_dialog_upload_permission), ShadowToast.getTextOfLatestToast())
        // A denied prompt ends with the toast alone; no picker is started.
        assertNull(shadowOf(screen).nextStartedActivityForResult)

        view(R.id.upload_button_container).performClick()
        // The permission is still not granted, so the second tap prompts again.
        answerPermissions(grant = true)
        pickerAnswers(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "content://media/external/video/media/1")
        type(R.id.drama_name_et, "My drama")
        type(R.id.email_et, "me@example.com")
        assertFalse(view(R.id.apply_button).isEnabled)

        // No prompt this time: the grant given above still holds, so the picker opens directly.
        view(R.id.add_cover_container).performClick()
        pickerAnswers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "content://media/external/images/media/7")
        assertTrue(view(R.id.apply_button).isEnabled)
        // The same address without an @ turns apply off again.
        type(R.id.email_et, "me.example.com")
        assertFalse(view(R.id.apply_button).isEnabled)

        // One video: its row and the tile that adds another; three: no tile and no re-upload button.
        assertEquals(2, videos.childCount)
        addVideo(2)
        addVideo(3)
        assertEquals(3, videos.childCount)
        assertEquals(View.GONE, view(R.id.re_upload_button_container).visibility)
        // Removing one of three leaves two rows plus the add tile, so the count stays 3 and the
        // re-upload button comes back.
        videos.getChildAt(0).findViewById<View>(R.id.video_remove_iv).performClick()
        assertEquals(3, videos.childCount)
        assertEquals(View.VISIBLE, view(R.id.re_upload_button_container).visibility)
    }
}
