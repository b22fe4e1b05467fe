/*
 * Upload result holding only a nullable ad switch flag.
 */
package com.cyrira.androidplayer.bean.campaign

data class UploadAFInfoResult(
    val adswitch: Boolean?
)
