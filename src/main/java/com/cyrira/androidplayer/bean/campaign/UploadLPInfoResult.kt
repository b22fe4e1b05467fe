/*
 * Upload result holding a short play id and a nullable ad switch.
 */
package com.cyrira.androidplayer.bean.campaign

data class UploadLPInfoResult(
    val shortPlayId: Int,
    val adswitch: Boolean?
)
