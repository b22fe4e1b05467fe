package com.cyrira.androidplayer.ui.view.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The feed's progress bar: a track, the played part and a thumb. Dragging it moves the progress;
 * touches that start elsewhere ([dispatchExternalTouch]) continue a drag under way, and a tap from
 * the tab-bar overlay (action 3) is reported through [OnProgressChangeListener.onTouchAction].
 */
class DiscreteSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnProgressChangeListener {
        fun onStartTrackingTouch(seekBar: DiscreteSeekBar)
        fun onTouchAction(action: Int, seekBar: DiscreteSeekBar, event: MotionEvent?)
        fun onStopTrackingTouch(seekBar: DiscreteSeekBar)
        fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean)
        fun onTrackingTouch(seekBar: DiscreteSeekBar)
    }

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(90, 255, 255, 255) }
    private val scrubberPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var listener: OnProgressChangeListener? = null
    private var dragging = false
    private var thumbSize = (2 * density).toInt()

    var max: Int = 100
        set(value) {
            field = value.coerceAtLeast(1)
            invalidate()
        }

    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, max)
            invalidate()
        }

    var trackHeight: Int = (2 * density).toInt()

    var scrubberHeight: Int = (2 * density).toInt()

    fun setOnProgressChangeListener(l: OnProgressChangeListener?) {
        listener = l
    }

    fun setThumbSize(size: Int) {
        thumbSize = size
    }

    fun setTrackColor(color: Int) {
        trackPaint.color = color
    }

    fun setScrubberColor(color: Int) {
        scrubberPaint.color = color
    }

    /** Redraws the track after its heights changed. */
    fun updateTrack() {
        requestLayout()
        invalidate()
    }

    /** Shows the bar at [state]/5 of its full opacity. */
    fun applyState(state: Int) {
        alpha = state.coerceIn(0, 5) / 5f
    }

    fun isDragging(): Boolean = dragging

    /**
     * Takes a touch that began on another view ([action] says which). A drag under way goes on with
     * it and it is consumed; otherwise only a tap from the tab-bar overlay is reported.
     */
    fun dispatchExternalTouch(action: Int, event: MotionEvent, fromSurface: Boolean): Boolean {
        if (dragging) {
            handleDrag(event)
            return true
        }
        if (action == 3 && !fromSurface && event.actionMasked == MotionEvent.ACTION_UP) {
            listener?.onTouchAction(action, this, event)
            return true
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        handleDrag(event)
        return true
    }

    private fun handleDrag(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this)
                moveTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) return
                moveTo(event.x)
                listener?.onTrackingTouch(this)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!dragging) return
                moveTo(event.x)
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
                listener?.onStopTrackingTouch(this)
            }
        }
    }

    private fun moveTo(x: Float) {
        val usable = (width - paddingLeft - paddingRight).coerceAtLeast(1)
        val value = (((x - paddingLeft) / usable) * max).toInt().coerceIn(0, max)
        if (value != progress) {
            progress = value
            listener?.onProgressChanged(this, value, true)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = maxOf(trackHeight, scrubberHeight, thumbSize) + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(maxOf(wanted, (24 * density).toInt()), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val centerY = height / 2f
        canvas.drawRect(left, centerY - trackHeight / 2f, right, centerY + trackHeight / 2f, trackPaint)
        val playedRight = left + (right - left) * progress / max
        canvas.drawRect(left, centerY - scrubberHeight / 2f, playedRight, centerY + scrubberHeight / 2f, scrubberPaint)
        canvas.drawCircle(playedRight, centerY, thumbSize.toFloat(), scrubberPaint)
    }
}
