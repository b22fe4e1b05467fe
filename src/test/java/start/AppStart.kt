package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.cyrira.androidplayer.ui.activity.MainActivity
import live.shorttv.apps.R
import network.ApiManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * Starts the app the way Android does, on Robolectric (its host here): the backend stand-in on
 * 127.0.0.1, then the manifest's launcher activity, following the activities it starts until the
 * main screen is up; what is on screen is written to target/start (screen.png and screen.txt).
 * Run it with `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val server = StubServer.start(0)
        ApiManager.setBaseUrl(server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = launch(intent)
        val deadline = System.currentTimeMillis() + 60_000
        while (!isMainScreenUp(activity)) {
            check(System.currentTimeMillis() < deadline) { "the main screen did not come up" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
            shadowOf(activity).nextStartedActivity?.let {
                intent = it
                activity = launch(it)
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val out = File("target/start").apply { mkdirs() }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // A TextureView has no software drawing (the host would paint it white), and the player
        // stand-in shows no video in it anyway, so the picture leaves video surfaces out.
        val surfaces = mutableListOf<View>().also { collectSurfaces(root, it) }
        surfaces.forEach { it.visibility = View.INVISIBLE }
        root.draw(Canvas(bitmap))
        surfaces.forEach { it.visibility = View.VISIBLE }
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        File(out, "screen.txt").writeText("${activity.javaClass.name}\n" + texts.joinToString("\n") + "\n")
        println("screen of ${activity.javaClass.simpleName} written to ${out.absolutePath}")
        server.stop()
    }

    private fun launch(intent: android.content.Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun isMainScreenUp(activity: Activity): Boolean {
        if (activity !is MainActivity) return false
        val feed = activity.findViewById<ViewGroup>(R.id.view_pager) as? ViewPager2
        return (feed?.adapter?.itemCount ?: 0) > 0
    }

    private fun collectSurfaces(view: View, surfaces: MutableList<View>) {
        if (view is TextureView && view.isShown) surfaces.add(view)
        if (view is ViewGroup) (0 until view.childCount).forEach { collectSurfaces(view.getChildAt(it), surfaces) }
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) (0 until view.childCount).forEach { collectTexts(view.getChildAt(it), texts) }
    }
}
