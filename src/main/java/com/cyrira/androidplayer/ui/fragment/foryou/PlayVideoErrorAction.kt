/*
 * A callable that forwards each invocation to the fragment's onPlayVideoError handler.
 */
package com.cyrira.androidplayer.ui.fragment.foryou

class PlayVideoErrorAction(private val fragment: ForYouFragment) : () -> Unit {
    override fun invoke() {
        fragment.onPlayVideoError()
    }
}
