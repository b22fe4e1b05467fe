/*
 * Fetches an SRT file on a background coroutine, parses it into timed cues and hands them, on the
 * main thread, to a fresh renderer. The renderer then polls the player's position every 200 ms and
 * shows the matching cue in a TextView over the video. attach must run before show, or show
 * returns without doing anything.
 */
package subtitle

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.manager.video.VideoPlayersManager
import com.cyrira.androidplayer.utils.CoroutineUtil
import java.net.URL

/** One cue of an SRT file: shown from [start] to [end] ms. */
class SubtitleCue(val start: Int, val end: Int, val text: String)

/**
 * Loads the SRT file at [subtitling] and hands its cues to a renderer made by [rendererFactory],
 * which follows the player of [playerTag]. [coordinate] ("x,y" in a [referWidth]x[referHeight]
 * frame) places the text; without it the text sits at the bottom.
 */
class SubtitleLoader(
    private val playerTag: String,
    private val rendererFactory: () -> SubtitleRenderer,
    private val subtitling: String,
    private val coordinate: String?,
    private val referWidth: Int,
    private val referHeight: Int
) {

    fun load() {
        CoroutineUtil.launch("loadSubtitles") {
            val cues = parse(URL(subtitling).readText())
            // Only the y part counts. "120,540" with referHeight 1080 gives 0.5. A missing or
            // non-numeric y, or a height of 0 or less, gives null, which leaves the text at the
            // bottom.
            val verticalBias = coordinate?.split(",")?.getOrNull(1)?.toFloatOrNull()
                ?.takeIf { referHeight > 0 }?.let { it / referHeight }
            // Views may only be touched on the main thread, so the cues cross over here, and a new
            // renderer is created for each load.
            Handler(Looper.getMainLooper()).post {
                rendererFactory().show(playerTag, cues, verticalBias)
            }
        }
    }

    private fun parse(srt: String): List<SubtitleCue> {
        val time = Regex("(\\d+):(\\d+):(\\d+)[,.](\\d+)")
        // "00:01:02,500" gives ((0*60+1)*60+2)*1000+500 = 62500. A side of the arrow without a
        // timestamp throws on the !!.
        fun millis(t: String): Int = time.find(t)!!.destructured.let { (h, m, s, ms) ->
            ((h.toInt() * 60 + m.toInt()) * 60 + s.toInt()) * 1000 + ms.toInt()
        }
        // Carriage returns are dropped first, so blank-line splitting works for CRLF files too. A
        // block without "-->" is skipped, and the lines after the timing line become the cue text.
        return srt.replace("\r", "").split(Regex("\n\\s*\n")).mapNotNull { block ->
            val lines = block.trim().lines()
            val timing = lines.indexOfFirst { it.contains("-->") }
            if (timing < 0) return@mapNotNull null
            val (from, to) = lines[timing].split("-->")
            SubtitleCue(millis(from), millis(to), lines.drop(timing + 1).joinToString("\n"))
        }
    }
}

/** Shows the cue of the current play position over an episode's video. */
class SubtitleRenderer {

    private var textView: TextView? = null
    private val handler = Handler(Looper.getMainLooper())

    fun attach(episodeId: Int, container: ViewGroup) {
        Logger.d("SubtitleRenderer", "attach -> episodeId($episodeId)")
        textView = TextView(container.context).apply {
            setTextColor(Color.WHITE)
            setShadowLayer(4f, 0f, 0f, Color.BLACK)
            gravity = Gravity.CENTER
        }
        container.addView(textView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    fun show(playerTag: String, cues: List<SubtitleCue>, verticalBias: Float?) {
        val view = textView ?: return
        // The bias is applied after layout, when parent and view heights are known. Bias 0.5 in a
        // 1000 px parent with a 40 px view gives y = 480, which centres the text.
        verticalBias?.let { bias ->
            view.post { view.y = (view.parent as ViewGroup).height * bias - view.height / 2f }
        }
        handler.post(object : Runnable {
            override fun run() {
                // The loop ends once the view has left its container. Each call to show starts a
                // loop of its own.
                if (view.parent == null) return
                val position = VideoPlayersManager.getCurrentPosition(playerTag)
                // A cue covers start inclusive to end exclusive. When cues overlap, the first in
                // file order wins, and no match clears the text.
                view.text = cues.firstOrNull { position in it.start until it.end }?.text.orEmpty()
                handler.postDelayed(this, 200)
            }
        })
    }
}
