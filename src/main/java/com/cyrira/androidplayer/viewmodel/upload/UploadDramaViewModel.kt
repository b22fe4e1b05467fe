package com.cyrira.androidplayer.viewmodel.upload

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The upload form's picks: the cover and the videos, in the order they were picked. */
class UploadDramaViewModel : ViewModel() {

    private val cover = MutableLiveData<Uri?>()
    private val videos = MutableLiveData<List<Uri>>()

    fun coverUri(): LiveData<Uri?> = cover

    fun videoUris(): LiveData<List<Uri>> = videos

    fun setCover(uri: Uri?) {
        cover.value = uri
    }

    fun resetCover() {
        cover.value = null
    }

    /** A picker that answered without a uri adds nothing. */
    fun addVideo(uri: Uri?) {
        uri ?: return
        videos.value = videos.value.orEmpty() + uri
    }

    fun removeVideo(uri: Uri) {
        videos.value = videos.value.orEmpty() - uri
    }
}
