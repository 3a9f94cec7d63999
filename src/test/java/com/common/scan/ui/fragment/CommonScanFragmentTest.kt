/*
 * Robolectric tests that drive the scan page end to end. Each test opens the launcher, taps the
 * scan tab and builds the container page it starts, then acts through views, through the picture
 * picker's result listener and against the local backend server. Recognition, cropping and HTTP
 * run off the main looper, so tests poll it with waitFor rather than idling once. Started intents
 * come off a queue that reading empties, so the helpers consume each intent as they read it and
 * skip permission requests.
 */
package com.common.scan.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.media.CamcorderProfile
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.scanRecords
import com.common.scan.R
import com.common.scan.bean.ToolScanResultModel
import com.common.scan.ui.activity.ScanResultActivity
import com.common.scan.ui.view.ScanUCropView
import com.garrilix.answer.MainActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.waitFor

/** The device's camera, with zoom ratios 1.0x to 4.0x. */
@Implements(Camera::class)
class ZoomCamera : ShadowCamera() {
    /**
     * Ratios are in hundredths, so the largest, 400, is what the zoom test expects to see as
     * "4.0".
     */
    @Implementation
    override fun getParameters(): Camera.Parameters = super.getParameters().apply { set("zoom-ratios", "100,200,400") }
}

/**
 * JUnit makes a new instance for each test, so each test gets its own local server, stopped in
 * stop().
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommonScanFragmentTest {
    private val server = BackendServer.startLocal()

    @After
    fun stop() = server.stop()

    /**
     * Runs every main-looper task already due without moving the clock, enough for clicks and
     * posted UI work but not for background results.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper run until [done] holds, at most 10 s (HTTP, decoding and cropping run off it). */
    private fun waitFor(done: () -> Boolean) = waitFor(Duration.ofMillis(16), done = done)

    /** Taps the launcher's scan tab and opens the page it starts. */
    private fun openScan(): FragmentActivity {
        // setup() runs the launcher through create, start, resume and visible, so its tab bar is
        // laid out and clickable.
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = launcher.findViewById<LinearLayout>(com.garrilix.answer.R.id.tab_bar)!!
        // Child 4 of the six-tab bar is the scan tab; its page is started as a new activity, not
        // swapped in.
        bar.getChildAt(4).performClick()
        idle()
        // nextStartedActivity removes the intent from the queue, so the check that follows sees
        // the scan page's own intent.
        val started = shadowOf(launcher).nextStartedActivity
        assertEquals(BaseReplaceFragmentActivity::class.java.name, started.component!!.className)
        // Building from the started intent hands the container the fragment arguments the tab put
        // in it.
        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, started).setup().visible().get()
        idle()
        return page
    }

    /**
     * The view's top edge as a y position in window coordinates.
     */
    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    /**
     * Depth-first, parents before children, root included, so tab labels and list rows come out in
     * screen order.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /** The next page [page] started, past the permission requests. */
    private fun nextStarted(page: FragmentActivity): Intent? {
        while (true) {
            // An empty queue gives null, which waitFor callers treat as "not yet".
            val intent = shadowOf(page).nextStartedActivity ?: return null
            // Permission requests show up as started intents with this action; each is consumed
            // and skipped.
            if (intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS) return intent
        }
    }

    /** Waits for the result page that [page] starts once the sent picture is recognized. */
    private fun resultPageStarted(page: FragmentActivity): Intent {
        var started: Intent? = null
        // Each poll consumes an intent, so the first non-permission one is captured in started and
        // later polls stop reading the queue.
        waitFor { started != null || nextStarted(page)?.also { started = it } != null }
        assertEquals(ScanResultActivity::class.java.name, started!!.component!!.className)
        return started!!
    }

    private fun text(page: FragmentActivity, id: Int) = page.findViewById<TextView>(id)!!.text.toString()

    /**
     * Picks a [width] x [height] picture in the picker as the user would, then taps the shutter to send it. A [cut]
     * picture is a gallery item that the picker cropped into the file.
     */
    private fun pickAndSend(page: FragmentActivity, width: Int, height: Int, cut: Boolean = false) {
        // A solid red PNG of the asked size in the cache dir serves as both the plain path and the
        // cut path.
        val file = File(page.cacheDir, "picked.png")
        file.outputStream().use {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The picker ignores a tap within 600 ms of its last one, kept in a static across tests.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1_000_000L)
        // Tapping the pick button must start the picker as the first page after any permission
        // request.
        page.findViewById<View>(R.id.shapeTextView)!!.performClick()
        val picker = nextStarted(page)!!
        assertEquals(PictureSelectorSupporterActivity::class.java.name, picker.component!!.className)
        val picked = LocalMedia().apply {
            // A cut item's path is a content URI that points to nothing, so only reading cutPath
            // or realPath yields the picture.
            path = if (cut) "content://media/external/images/media/1" else file.absolutePath
            realPath = file.absolutePath
            mimeType = "image/png"
            isCut = cut
            cutPath = file.absolutePath
        }
        // Feeds the selection to the listener the fragment registered, as the picker would on
        // closing, without running the picker page.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        // The picture is in the crop view once the crop frame is laid over it, on the scan frame.
        val frame = page.findViewById<View>(R.id.imageView)!!
        // The scan frame in its parent's coordinates; RectF equality needs the crop rect to match
        // it exactly in all four edges.
        val scanFrame = RectF(frame.left.toFloat(), frame.top.toFloat(), frame.right.toFloat(), frame.bottom.toFloat())
        waitFor { page.findViewById<ScanUCropView>(R.id.uCropView)!!.overlayView.cropViewRect == scanFrame }
        // Tapping the shutter area sends the cropped picture for recognition.
        page.findViewById<View>(R.id.shapeConstraintLayout)!!.performClick()
    }

    @Test
    fun scanTabOpensTheCameraPageOnTheGoodsType() {
        val page = openScan()
        val fragment = page.supportFragmentManager.fragments.single()
        // The tab opens the fragment on scan type 601, which the goods tab label and description
        // then reflect.
        assertEquals(601, (fragment as CommonScanFragment).scanType)
        val tabs = allViews(page.findViewById<MagicIndicator>(R.id.tabLay)!!).filterIsInstance<TextView>()
        // Only one tab is offered, so the indicator holds a single text view.
        assertEquals(listOf("商品"), tabs.map { it.text.toString() })
        assertEquals("拍摄商品，识别同款", text(page, R.id.scanItemDesc))
    }

    @Test
    @Config(shadows = [ZoomCamera::class])
    fun zoomLabelReadsTheCameraMaximumAtFullZoom() {
        // Camera permission, a camera 0 and a 640x480 recording profile let the page open a camera
        // under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        val low = CamcorderProfile.QUALITY_LOW
        ShadowCamcorderProfile.addProfile(0, low, ShadowCamcorderProfile.createProfile(0, low, 0, 0, 0, 30, 640, 480, 0, 0, 0, 1))
        val page = openScan()
        val bar = page.findViewById<SeekBar>(R.id.zoomSeekBar)!!
        // The label follows the bar once the opened camera's zoom is read.
        waitFor {
            // Dropping to 0 first makes the move to max a real change each poll, since setting the
            // current progress again does not notify the listener.
            bar.progress = 0
            bar.progress = bar.max
            // Full zoom must show the camera's highest ratio, 400, as 4.0.
            text(page, R.id.textView) == "4.0"
        }
    }

    @Test
    fun pickedGoodsPictureIsCroppedSentShownAndSaved() {
        val page = openScan()
        // A 640x480 picture, large enough for the crop frame to cover the scan frame.
        pickAndSend(page, 640, 480)
        val started = resultPageStarted(page)
        // The loading view is hidden again by the time the result page starts.
        assertEquals(View.GONE, page.findViewById<View>(R.id.scanLoading)!!.visibility)

        // A copy of the intent, so building the result page leaves the one read above unchanged.
        val result = Robolectric.buildActivity(ScanResultActivity::class.java, Intent(started)).setup().visible().get()
        idle()
        val list = result.findViewById<RecyclerView>(R.id.recyclerView)!!
        val titles = allViews(list).filter { it.id == R.id.itemTv1 }.map { (it as TextView).text.toString() }
        // The result lists two rows, the goods row first and the matching item row second.
        assertEquals(2, titles.size)
        // The title is passed as the failure message so a wrong prefix shows the actual text.
        assertTrue(titles[0], titles[0].startsWith("商品 "))
        assertTrue(titles[1].startsWith("同款 "))
        // The first row and the picture show below the top bar.
        val topBar = result.findViewById<View>(R.id.topBar)!!.bottom
        // The first list row must sit at or below the top bar's bottom edge.
        assertTrue(top(list.getChildAt(0)) >= topBar)
        val picture = Rect()
        // getGlobalVisibleRect is false for a view not on screen at all, so both a visible picture
        // and a bottom below the bar are required.
        assertTrue(result.findViewById<View>(R.id.leftIconIv)!!.getGlobalVisibleRect(picture) && picture.bottom > topBar)

        val operate = result.findViewById<TextView>(R.id.scanRecordOperate)!!
        assertEquals("保存记录", operate.text.toString())
        operate.performClick()
        // Saving must both store a record on the server and show the confirmation dialog; either
        // alone keeps waiting.
        waitFor { server.scanRecords.isNotEmpty() && ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.scanRecordTip)?.isShown == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("记录已保存，可在个人中心查看", dialog.findViewById<TextView>(R.id.scanRecordTip)!!.text.toString())
    }

    @Test
    fun recognitionFailureShowsTheFailureTextAndHidesTheLoading() {
        val page = openScan()
        // With the server stopped before sending, recognition fails and the page must show the
        // failure toast.
        server.stop()
        pickAndSend(page, 64, 64)
        waitFor { ShadowToast.getTextOfLatestToast() == "图片识别失败" }
        // The loading view must be hidden on failure as well as on success.
        assertEquals(View.GONE, page.findViewById<View>(R.id.scanLoading)!!.visibility)
    }

    @Test
    fun aGalleryPictureThePickerCroppedIsSentFromItsCropFile() {
        val page = openScan()
        // The cut case passes only if the page reads the picture from its crop file, since its
        // path leads nowhere.
        pickAndSend(page, 640, 480, cut = true)
        resultPageStarted(page)
    }

    @Test
    fun anUnreadableCroppedPictureShowsTheFailureText() {
        val page = openScan()
        val fragment = page.supportFragmentManager.fragments.single() as CommonScanFragment
        // Calls the crop recognizer directly on the IO dispatcher with a file that was never
        // written to the cache dir.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            recognizeCroppedBitmap(fragment, Uri.fromFile(File(page.cacheDir, "gone.png")))
        }
        waitFor { ShadowToast.getTextOfLatestToast() == "图片识别失败" }
    }

    @Test
    fun deletePageDeletesTheRecordItWasOpenedWithAndCloses() {
        // Seeds the record the delete page is opened with, so its removal can be checked on the
        // server.
        server.scanRecords["scan/abc"] = "kept"
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val model = ToolScanResultModel(601, "scan/abc", listOf(ToolScanResultModel.Item("商品", "c", null, 2)))
        // Opens the result fragment for that record through the container, started from a bare
        // caller activity.
        BaseReplaceFragmentActivity.start(ToolGoodsScanResultFragment.newInstance("scan/abc", model, 2), caller)
        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(caller).nextStartedActivity)
            .setup().visible().get()
        idle()
        val operate = page.findViewById<TextView>(R.id.scanRecordOperate)!!
        // A page opened for a stored record offers deletion instead of saving.
        assertEquals("删除记录", operate.text.toString())
        operate.performClick()
        // The page finishes itself once the delete call returns.
        waitFor { page.isFinishing }
        assertTrue(server.scanRecords.isEmpty())
        assertEquals("记录已删除", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutCameraPermissionTheHintDialogOffersTheSettingsPage() {
        val page = openScan()
        // Opening the page has already asked for camera permission, and only for that.
        val request = shadowOf(page).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        // -1 is PackageManager.PERMISSION_DENIED, so the page sees the request refused.
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        idle()
        // Tapping the camera area without permission shows the hint dialog instead of the camera.
        page.findViewById<View>(R.id.shapeFrameLayout)!!.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tvOpen)!!.performClick()
        idle()
        val settings = nextStarted(page)!!
        // The dialog's open button leads to this app's details screen in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + page.packageName, settings.dataString)
    }
}
