/*
 * Walks the app's screens the way a launch does, one activity at a time, and renders each to an
 * image. The loop in start builds each activity from the intent the previous one started. The save
 * helper and the loop share only the output folder and the size constants in the companion.
 */
package app.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`mvn -B test -Dtest=AppStart`), not a test: runs the app under
 * Robolectric from the manifest's launcher, follows each activity a screen starts, saves every
 * screen it shows as a PNG under target/screens/ and prints which activity it is.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val dir = File("target/screens").apply { mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var shown = 0
        // Stops when no activity was started, or after MAX_SCREENS screens, so two screens that
        // keep starting each other cannot loop forever; with 10, the files run from 01- to 10-.
        while (intent != null && shown < MAX_SCREENS) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Runs the messages posted during startup, so the saved image shows the settled
            // screen.
            shadowOf(Looper.getMainLooper()).idle()
            shown++
            val file = File(dir, "%02d-%s.png".format(shown, type.simpleName))
            save(activity.window.decorView, file)
            println("screen $shown: ${type.name} -> $file")
            // The activity's own started intents are checked first, then the application's; null
            // from both ends the loop.
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
    }

    private fun save(view: View, file: File) {
        // The decor view is measured and laid out at an exact 480x800 so that it has a size
        // matching the bitmap it is drawn into.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, WIDTH, HEIGHT)
        val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private companion object {
        const val MAX_SCREENS = 10
        const val WIDTH = 480
        const val HEIGHT = 800
    }
}
