package com.garrilix.answer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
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

/** The start command's example: starts the backend stand-in, opens the launcher and writes target/start-tab-<n>.png for each tab. */
@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    @Test
    fun start() {
        val server = BackendServer.startLocal()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val activity = controller.get()
        val bar = activity.findViewById<LinearLayout>(R.id.tab_bar)!!
        for (i in 0 until bar.childCount) {
            bar.getChildAt(i).performClick()
            settle()
            // A tab that opens a page or a dialog is shown by that page or dialog.
            val page = shadowOf(activity).nextStartedActivity
                ?.let { Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().visible().get() }
            settle()
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            val root = page?.window?.decorView ?: dialog?.window?.decorView ?: activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/start-tab-$i.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            dialog?.dismiss()
        }
        controller.destroy()
        server.stop()
    }

    /** Lets the main looper run for a while, so that the pages' HTTP replies arrive. */
    private fun settle() {
        repeat(100) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
