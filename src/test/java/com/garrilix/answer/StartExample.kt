/*
 * Starts the local backend server, opens the launcher and taps each tab in turn, saving a PNG of
 * what that tab shows and of any dialog it shows over it. A tab that starts a page is pictured
 * through that page, built from its intent; otherwise the launcher itself is drawn. settle() gives
 * the HTTP replies real time to arrive between steps, and native graphics mode makes the drawn
 * pixels real.
 */
package com.garrilix.answer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The start command's example: starts the backend stand-in, opens the launcher and writes target/start-tab-<n>.png for each tab (and start-tab-<n>-dialog.png for a dialog it shows). */
@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    @Test
    fun start() {
        // Started before the launcher so the pages' first requests find a server.
        val server = BackendServer.startLocal()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val activity = controller.get()
        val bar = activity.findViewById<LinearLayout>(R.id.tab_bar)!!
        for (i in 0 until bar.childCount) {
            bar.getChildAt(i).performClick()
            settle()
            // A tab that opens a page is shown by that page.
            val page = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }
                ?.let { Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().visible().get() }
            settle()
            write((page ?: activity).window.decorView, "target/start-tab-$i.png")
            // A dialog that the tab shows over its page goes to a picture of its own.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
                write(it.window!!.decorView, "target/start-tab-$i-dialog.png")
                it.dismiss()
            }
        }
        // The launcher is destroyed before the server stops, so its requests end while the server
        // is still there.
        controller.destroy()
        server.stop()
    }

    private fun write(root: View, path: String) {
        // The view must already be laid out, since createBitmap rejects a zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target directory must already exist under the working directory, since outputStream
        // creates no folders.
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Lets the main looper run for a while, so that the pages' HTTP replies arrive. */
    private fun settle() {
        // About one second of real time, 100 steps of 10 ms, idling after each sleep so replies
        // posted meanwhile are handled.
        repeat(100) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
