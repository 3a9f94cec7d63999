/*
 * Drives a camera scan screen: the user takes a photo or picks one from the gallery, the image is
 * compressed and loaded into a crop view, and the framed region is cropped to a file and passed to
 * recognition. ProxyClick receives the layout's button events. The ViewModel's LiveData flags link
 * the steps: captureState true closes the camera and shows the still image, and false reopens the
 * camera and clears the image. loadingShow going false without a result flips captureState back to
 * the camera. Results arrive through scanResult and extraResult, which post a ScanTypeEvent; only
 * type 601 opens the result activity through resultLauncher. Camera permission, pinch and slider
 * zoom, the scan-line animation and interstitial ads are handled alongside.
 */
package com.common.scan.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.common.scan.bean.ToolScanMainModel.Result.Type
import com.common.scan.databinding.ToolFragmentCameraBinding
import com.common.scan.ui.activity.ScanResultActivity
import com.common.scan.ui.dialog.PermissionHintDialog
import com.common.scan.ui.view.ScanGestureCropImageView
import com.common.scan.ui.view.ScanOverlayView
import com.common.scan.ui.view.ScanUCropView
import com.common.scan.utils.ScanImageEngine
import com.common.scan.utils.ScanReport
import com.common.scan.viewmodel.ToolCameraViewModel
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.appViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.base.lifecycleActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.engine.Camera1Engine
import com.otaliastudios.cameraview.engine.Camera2Engine
import com.otaliastudios.cameraview.engine.CameraEngine
import com.yalantis.ucrop.callback.BitmapCropCallback
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import unnamed.ActivityUtil
import unnamed.ClickGuard
import unnamed.ConfigHolder
import unnamed.DensityUtil
import unnamed.LogUtil
import unnamed.ScanTypeEvent
import unnamed.SpUtil
import unnamed.ToastUtil

/**
 * Screen state lives in the fields below plus the ViewModel; the camera, crop view and tab bar are
 * all reached through the data-binding object, so every helper here needs the view to be inflated.
 */
class CommonScanFragment : BaseDbFragment<ToolCameraViewModel, ToolFragmentCameraBinding>() {

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request issued by openCamera carries this code. The stored flag is cleared
        // after any answer; openCamera later reads it together with the rationale check to decide
        // whether the system would still show its own dialog.
        if (requestCode == this.requestCode) {
            SpUtil.putBoolean(TAG, false)// 重置申请权限标识
            // all() is true for an empty array, so an interrupted request with no results also
            // reaches the open call; on a denial nothing happens until the user taps a camera
            // control again.
            val isPermissionsGrant = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (isPermissionsGrant) {
                if (!getCameraView().isOpened) {
                    getCameraView().open()
                }
                return
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported once per fragment instance and before the early return below, so the first,
        // otherwise skipped resume is still counted.
        if (isFirstResume) {
            isFirstResume = false
            ScanReport.pageShow(scanType)//首次进入
        }
        // skipNextResume starts true, so the first resume only reports the page; the ad check and
        // the capture reset run from the second resume on, for example after coming back from the
        // gallery or the result screen.
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        // 需要时弹插屏广告
        if (appViewModel.showInterAd().value == true) {
            // The shared flag is consumed before showing, so a later resume does not show the same
            // ad again.
            appViewModel.showInterAd().value = false
            showInterstitialAd(11012)
        }
        // 从扫描结果页返回时重置拍照状态
        if (pendingResumeReset) {
            // Set by the loadingShow observer when a result was delivered; making captureState
            // false here lets its observer reopen the camera and clear the crop image only after
            // the user is back on this page.
            pendingResumeReset = false
            mViewModel.captureState().value = false
        }
    }

    /**
     * Handlers bound to the layout through setClick in initView. Most ignore repeated taps through
     * ClickGuard keys and fall back to openCamera when the camera is closed; with its default
     * argument that call may show the settings dialog.
     */
    inner class ProxyClick {
        // 拍照
        fun onTakePicture() {
            if (!ClickGuard.check("takePicture", 500)) return
            // In the captured state the same button recognizes the framed area instead of taking
            // another photo; otherwise the photo arrives later in onPictureTaken of the listener
            // registered in initCameraView.
            if (mViewModel.captureState().value == true) {
                onCapture()// 已拍照时直接识别
                return
            }

            if (!getCameraView().isOpened) {
                openCamera()
                return
            }
            ScanReport.takePicture(scanType)

            // Earlier scan results are reset before the new capture; an exception from takePicture
            // is swallowed and the preview stays as it is.
            mViewModel.resetScan()
            kotlin.runCatching {
                getCameraView().takePicture()
            }
        }

        // 开灯
        fun onToggleFlash() {
            // Unlike onTakePicture, the open check comes before the click guard here, so taps on a
            // closed camera never consult ClickGuard.
            if (!getCameraView().isOpened) {
                openCamera()
                return
            }
            if (!ClickGuard.check("turnFlash", 500)) return
            // Any mode other than TORCH, including ON or AUTO, switches to TORCH, so the button
            // alternates only between TORCH and OFF.
            when (getCameraView().flash) {
                Flash.TORCH -> {
                    getCameraView().flash = Flash.OFF
                }

                else -> {
                    getCameraView().flash = Flash.TORCH
                }
            }
        }

        // 切换模式
        fun onModeChanged(item: Int) {
            // Stores the new type and picks the texts shown while processing and on failure: 109
            // gets its own pair, every other type the default pair.
            scanType = item
            when (item) {
                109 -> {
                    mViewModel.unlockText().value = "看广告解锁"
                    recognizeFailMessage = "图片修复失败"
                    processingMessage = "正在修复图片"
                }

                else -> {
                    mViewModel.unlockText().value = "看广告解锁"
                    recognizeFailMessage = "图片识别失败"
                    processingMessage = "正在识别图片"
                }
            }
            updateCaptureHint(item)
            // The description falls back from the selected item's hint to its desc and then to an
            // empty string; the selection itself is not changed here, so it reflects whatever item
            // the ViewModel already holds.
            mViewModel.itemDesc().value =
                (mViewModel.getSelectItem()?.hint() ?: mViewModel.getSelectItem()?.desc()) ?: ""
        }

        fun onSwitchCamera() {
            if (!getCameraView().isOpened) {
                openCamera()
                return
            }
            if (!ClickGuard.check("turnCamera", 500)) return
            // Facing values other than BACK and FRONT leave the camera unchanged.
            when (getCameraView().facing) {
                Facing.BACK -> {
                    getCameraView().facing = Facing.FRONT
                }

                Facing.FRONT -> {
                    getCameraView().facing = Facing.BACK
                }

                else -> {}
            }
        }

        fun onBack() {
            if (!ClickGuard.check("onBack", 1000)) return
            lifecycleActivity?.finish()
        }

        fun refresh() {
            getScanOverlayView().invalidate()
        }

        /**
         * Also reached from onTakePicture in the captured state: reports the scan, then crops and
         * recognizes the current frame.
         */
        fun onCapture() {
            ScanReport.scanPicture(scanType)
            handleScanPicture()
        }

        fun selectImage() {
            if (!ClickGuard.check("selectImage", 500)) return
            mViewModel.resetScan()
            // Opens the gallery limited to one image; the selection is delivered to
            // SelectImageCallback.
            val selectionModel = PictureSelector.create(this@CommonScanFragment)//跳入相册
                .openGallery(SelectMimeType.ofImage())
            selectionModel.setMaxSelectNum(1)
            selectionModel.setImageEngine(ScanImageEngine)
            selectionModel.forResult(SelectImageCallback(this@CommonScanFragment))
        }
    }

    companion object {
        /**
         * Builds the bundle read in initView. The item is stored only when given; without it
         * itemList stays empty and scanType cannot fall back to a list entry. IS_FORCE_SHOW_TAB
         * and SELECT_ITEM_DATA are not written here, so they default to false and to a lookup by
         * scanType.
         */
        fun newInstance(
            scanType: Int,
            item: Type? = null,
            isSelectPicture: Boolean = false
        ): CommonScanFragment {
            val args = Bundle()
            val fragment = CommonScanFragment()
            args.putInt("SCAN_TYPE", scanType)
            args.putBoolean("IS_SELECT_PICTURE", isSelectPicture)
            if (item != null) args.putParcelable("ITEM_LIST", item)
            fragment.arguments = args
            return fragment
        }
    }

    private var isSelectPicture = false// 直接进入选图片
    /**
     * -1 means unset; initView then takes the first item's type, and the value stays -1 when the
     * list is empty.
     */
    internal var scanType = -1// 扫描类型
    /**
     * When true, setupTabs shows the tab bar and lists every item regardless of its show flag.
     */
    private var isForceShowTab = false
    private var pendingResumeReset = false// 标记从扫描结果页返回，需要重置拍照状态

    // 扫描结果页启动器
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Also serves as the preference key that records whether a permission answer has been stored
     * yet.
     */
    internal val TAG: String = CommonScanFragment::class.java.simpleName

    internal val click by lazy { ProxyClick() }

    // 裁剪后的输出文件名称
    private val destinationFileName = "destinationFileName.png"
    /**
     * Raw capture file in the cache directory, overwritten by each photo before Luban compresses
     * it.
     */
    private val cameraTempFileName = "cameraTempFileName.png"

    // 当前扫描类型支持的类型列表
    private var itemList: List<Type.MyList> = listOf()

    /**
     * Matches this fragment's camera permission request with its result callback.
     */
    private var requestCode = 10001
    private var isFirstResume = true
    private var isFirstCameraOpen = true// 首次进入拍照状态时上报一次
    private var skipNextResume = true// 跳过首次 onResume 的后续处理
    /**
     * minZoom stays 1 and maxZoom is replaced in setupZoom when the device reports its range; the
     * pair only drives the displayed factor, because CameraView receives the 0..1 slider fraction.
     */
    private var minZoom = 1f
    private var maxZoom = 2f
    /**
     * Replaced per scan type in onModeChanged before being shown.
     */
    internal var recognizeFailMessage = "图片识别失败"
    private var processingMessage = "结果加载中..."

    /**
     * Slider position as a fraction from 0 to 1, the form CameraView zoom takes; progress 50 of
     * max 100 gives 0.5.
     */
    private val zoomProgress: Float
        get() = mDatabind.zoomSeekBar.progress.toFloat() / mDatabind.zoomSeekBar.max

    /**
     * With maxZoom 4 this is 3, so a 0.5 fraction is shown as 3 × 0.5 + 1 = 2.5.
     */
    private val zoomRange: Float get() = maxZoom - minZoom

    /**
     * 相机打开后读取最大缩放倍率，并绑定缩放条的交互
     *
     * @param options 相机选项
     */
    @SuppressLint("SetTextI18n")
    private fun setupZoom(options: CameraOptions) {
        // Without zoom enabled no slider listener is attached and the limits keep their defaults.
        if (mViewModel.zoomEnabled().value != true) return
        // 反射获取最大缩放
        kotlin.runCatching {
            // Reads private fields of CameraView's engine by reflection; any failure, such as a
            // missing field or a camera not yet set, is swallowed by runCatching and maxZoom keeps
            // its earlier value.
            val engineField = getCameraView().javaClass
                .getDeclaredField("mCameraEngine")
            engineField.isAccessible = true
            val engine = engineField.get(getCameraView())
                    as CameraEngine
            if (engine is Camera1Engine) {
                val cameraField = Camera1Engine::class.java.getDeclaredField("mCamera")
                cameraField.isAccessible = true
                val camera1 = cameraField.get(engine) as Camera
                // Camera1 lists ratios in hundredths, so [100, …, 400] gives 400f / 100 = 4; a
                // null list leaves both at -1 and maxZoom unchanged.
                val zoomRatios = camera1.parameters.zoomRatios
                val minZoom = zoomRatios?.minOrNull() ?: -1
                val maxZoom = zoomRatios?.maxOrNull() ?: -1
                if (maxZoom != -1 && minZoom != -1) {
                    this.maxZoom = maxZoom.toFloat() / minZoom
                }
            } else if (engine is Camera2Engine) {
                // Camera2 reports a single maximum digital zoom factor; a missing value counts as
                // 2.
                val cameraField = Camera2Engine::class.java.getDeclaredField("mCameraCharacteristics")
                cameraField.isAccessible = true
                val characteristics = cameraField.get(engine) as CameraCharacteristics
                // 获取最大数字变焦值
                this.maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
                    ?.toFloat() ?: 2f
            }
        }

        // 设置滑动监听
        mDatabind.zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Time of the last zoom applied by a drag, kept across callbacks of this listener.
            private var lastUpdate = 0L

            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                val value = this@CommonScanFragment.zoomProgress
                // Drags update the camera at most once per 100 ms, and onStopTrackingTouch applies
                // the final position so throttled moves are not lost. Changes made in code, such
                // as from onZoomChanged, have fromUser false and never write back to the camera,
                // so pinch zoom and slider do not feed each other.
                if (fromUser && System.currentTimeMillis() - lastUpdate > 100) {
                    lastUpdate = System.currentTimeMillis()
                    getCameraView().zoom = value
                }

                // 同步缩放条填充宽度
                val plainView = mDatabind.plainView
                val imageLayoutParams = plainView.layoutParams
                // Fill width is the track width less 6 dp, scaled by the progress fraction; with 6
                // dp = 18 px on a 318 px track at half progress it is 300 × 0.5 = 150 px.
                imageLayoutParams.width =
                    ((seekBar.progressDrawable.bounds.width().toFloat() - DensityUtil.dp2px(6f)) * (seekBar.progress.toFloat() / seekBar.max)).toInt()
                if (imageLayoutParams.width == 0) imageLayoutParams.width = 1//0时等于match_parent
                plainView.layoutParams = imageLayoutParams

                mDatabind.textView.text =
                    "%.01f".format(zoomRange * value + minZoom)// 更新文本
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Applies the final position when the finger lifts, whatever the throttle skipped.
                getCameraView().zoom = this@CommonScanFragment.zoomProgress
            }
        })
        // 初始化位置
        mDatabind.zoomSeekBar.post { updateZoomIndicator() }
    }

    /**
     * Runs through post so widths are measured: the fill view's start margin is half the gap
     * between the whole seek bar and its track (less 6 dp), lining it up with the track start, and
     * the label shows the current factor.
     */
    private fun updateZoomIndicator() {
        val seekBar = mDatabind.zoomSeekBar
        val thumbWidth = seekBar.width - (seekBar.progressDrawable.bounds.width() - DensityUtil.dp2px(6f))
        val newProgress = "%.01f".format(zoomProgress * zoomRange + minZoom)
        mDatabind.textView.text = newProgress

        val newLayoutParams = mDatabind.plainView.layoutParams as ConstraintLayout.LayoutParams
        newLayoutParams.marginStart = thumbWidth / 2
        mDatabind.plainView.layoutParams = newLayoutParams
    }

    internal fun getTabLayout(): MagicIndicator {
        return mDatabind.tabLay
    }

    internal fun getScanOverlayView(): ScanOverlayView {
        return mDatabind.uCropView.overlayView
    }

    private fun startScanLineAnimation() {
        val scannerLine = mDatabind.imageView2
        val animation = scannerLine.animation
        if (!scannerLine.isShown) return
        // A new looping animation starts only when none exists, the last one ended, or it never
        // started; a running one is kept, so repeated camera opens do not restart the line.
        if (animation == null || animation.hasEnded() || !animation.hasStarted()) {
            // 扫描线在扫描区域高度内往复移动
            val translateAnimation = TranslateAnimation(
                0f,
                0f,
                0f,
                mDatabind.imageView1.height.toFloat()
            )
            // Moves the line down by the scan area's height every 2 seconds and jumps back to the
            // start, until the captureState observer clears it.
            translateAnimation.duration = 2000
            translateAnimation.repeatMode = Animation.RESTART
            translateAnimation.repeatCount = Animation.INFINITE
            scannerLine.startAnimation(translateAnimation)
        }
    }

    /**
     * In smart mode every type gets a hint, with 109 and 601 specialised. Otherwise 109 and 601
     * keep those same texts, other types insert a subject label into a template, and unknown types
     * get no hint.
     */
    private fun updateCaptureHint(scanType: Int) {
        if (mViewModel.smartMode().value == true) {
            mViewModel.captureHint().value = when (scanType) {
                109 -> "点击拍照，智能修复"

                601 -> "点击拍照，识别商品"

                else -> "点击拍照，智能识别"
            }
        } else {
            if (scanType == 109 || scanType == 601) {
                mViewModel.captureHint().value = if (scanType == 109) "点击拍照，智能修复" else "点击拍照，识别商品"
                return
            }
            val title = when (scanType) {
                101, 111 -> "文字"
                102 -> "二维码"
                206, 207 -> "车辆"
                104 -> "菜品"
                105 -> "地标"
                106 -> "植物"
                107 -> "动物"
                108 -> "物品"
                112 -> "果蔬"
                113 -> "货币"
                114 -> "红酒"
                else -> ""
            }
            // An empty label clears the hint rather than showing the template with a blank
            // subject.
            if (title.isNotEmpty()) {
                mViewModel.captureHint().value = "对准需要识别的%s\n点击拍照".format(title)
            } else {
                mViewModel.captureHint().value = ""
            }
        }
    }

    private fun getCameraView(): CameraView {
        return mDatabind.camera
    }

    /**
     * Lets CameraView follow the fragment lifecycle and registers the listener for captures, zoom
     * and open events. The camera is then opened without the settings-dialog fallback, so entering
     * the page never shows that dialog.
     */
    private fun initCameraView() {
        getCameraView().setLifecycleOwner(this)
        getCameraView().addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                // Callbacks can arrive after the page is gone, so each asynchronous step checks
                // isPageFinished again.
                if (isPageFinished()) return
                kotlin.runCatching {
                    // The photo is written to a fixed cache file; toFile passes null when writing
                    // fails.
                    val cameraFile = File(requireActivity().cacheDir, cameraTempFileName)
                    result.toFile(cameraFile) { file ->
                        if (isPageFinished()) return@toFile
                        if (file == null) {
                            showPictureFailed()
                            return@toFile
                        }
                        // 压缩拍摄的图片后加载到裁剪视图
                        Luban.with(mActivity).apply {
                            load(file)
                            ignoreBy(100)
                            setFocusAlpha(true)
                            setTargetDir(requireActivity().cacheDir.absolutePath)
                            filter { path ->
                                !TextUtils.isEmpty(path) && path?.lowercase()?.endsWith(".gif") != true
                            }
                            setCompressListener(object : OnCompressListener {
                                override fun onStart() {}

                                override fun onSuccess(index: Int, file: File) {
                                    setupImage(Uri.fromFile(file))
                                }

                                override fun onError(index: Int, e: Throwable) {
                                    if (isPageFinished()) return
                                    showPictureFailed()
                                }
                            })
                            launch()
                        }
                    }
                }.onFailure {
                    // Exceptions thrown while starting the write or compression also end in the
                    // failure handler.
                    showPictureFailed()
                }
            }

            override fun onVideoTaken(result: VideoResult) {
                LogUtil.d(TAG, "onPictureTaken $result")
            }

            override fun onCameraOpened(options: CameraOptions) {
                super.onCameraOpened(options)
                LogUtil.d(TAG, "onCameraOpened")
                // Runs on every open, so reopening after a capture re-reads the device range and
                // replaces the slider listener.
                setupZoom(options)
                val scannerLine = mDatabind.imageView2
                // Posted so imageView1 has been measured before its height becomes the animation
                // distance.
                scannerLine.post { startScanLineAnimation() }
            }

            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                LogUtil.d(TAG, "onCameraError ${exception.stackTraceToString()}")
            }

            override fun onZoomChanged(
                newValue: Float,
                bounds: FloatArray,
                fingers: Array<PointF>?
            ) {
                super.onZoomChanged(newValue, bounds, fingers)
                // Pinch zoom moves the slider to match: zoom 0.25 on max 100 sets progress 25,
                // which refreshes the fill and label through the progress listener.
                mDatabind.zoomSeekBar.progress =
                    (getCameraView().zoom.toFloat() * mDatabind.zoomSeekBar.max).toInt()
            }

            override fun onCameraClosed() {
                super.onCameraClosed()
                LogUtil.d(TAG, "onCameraClosed")
            }
        })
        openCamera(false)
    }

    internal val cropImageView: ScanGestureCropImageView
        get() = getUCropView().cropImageView

    /**
     * Already open: nothing. Not granted and the system dialog would no longer appear: the
     * settings dialog, only when requestPermission is true. Not granted otherwise: a permission
     * request answered in onRequestPermissionsResult. Granted: CameraView may handle permissions
     * and opens.
     */
    private fun openCamera(requestPermission: Boolean = true) {
        if (getCameraView().isOpened) return
        var isGranted = true
        // takeIf records the check in isGranted as a side effect and lets only the denied case
        // through to let.
        requireActivity().checkSelfPermission(Manifest.permission.CAMERA).takeIf {
            isGranted = it == PackageManager.PERMISSION_GRANTED// 检查权限是否已授予
            !isGranted
        }?.let {
            // The default true holds until onRequestPermissionsResult stores false; once false and
            // no rationale is due, a new request would be refused without a dialog.
            val isQuery = SpUtil.getBoolean(TAG, true)
            val showRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(), Manifest.permission.CAMERA
            )
            if (!isQuery && !showRequestPermissionRationale) {
                // 系统不再弹出申请框，主动操作时提示用户去设置页开启
                if (requestPermission) {
                    val dialog: BasePopupView = PermissionHintDialog(mActivity, {
                        // 跳转到应用设置界面
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", requireActivity().packageName, null)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        startActivity(intent)
                    })
                    XPopup.Builder(mActivity).asCustom(dialog)
                    dialog.show()
                }
                // Both denied branches keep CameraView from requesting the permission itself, so
                // only this fragment asks.
                getCameraView().setRequestPermissions(false)
            } else {
                // 没有权限，先申请权限
                getCameraView().setRequestPermissions(false)
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    requestCode
                )
            }
        }

        // 有权限，直接开启
        if (isGranted) {
            getCameraView().setRequestPermissions(true)
            getCameraView().open()
        }
    }

    private fun getUCropView(): ScanUCropView {
        return mDatabind.uCropView
    }

    private fun showInterstitialAd(index: Int) {
        // Does nothing once the page is finishing.
        if (isPageFinished()) return
        InterFullSinglePresenter.getInstance(mActivity).show(index, null, mActivity)
    }

    /**
     * Shows the tab bar when any item has a non-zero show flag or tabs are forced, and lists items
     * with flag 1, or every item when forced.
     */
    private fun setupTabs() {
        // 设置标签栏是否显示
        mViewModel.tabShow().value = !itemList.all { it.showFlag() == 0 }
                || isForceShowTab// 特殊入口
        val tabList = itemList
            .filter { it.showFlag() == 1 || isForceShowTab }
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = TabNavigatorAdapter(tabList, this)
        getTabLayout().navigator = commonNavigator

        // 选中当前扫描类型的标签
        val index = tabList.indexOf(tabList.lastOrNull { it.scanType() == scanType })
        if (index != -1) {
            getTabLayout().onPageSelected(index)
            getTabLayout().onPageScrolled(index, 0f, 0)
            mViewModel.setScanType(tabList[index].scanType())
            mViewModel.setSelectItem(tabList[index])
            // Types 201 to 203 always turn real-time mode off; the rest re-apply the ViewModel's
            // current setting.
            when (mViewModel.getSelectItem()?.scanType()) {
                201 -> mViewModel.setRealTime(false)
                202 -> mViewModel.setRealTime(false)
                203 -> mViewModel.setRealTime(false)
                else -> mViewModel.setRealTime(mViewModel.isRealTime())
            }
            mViewModel.resetScan()
        }
    }

    /**
     * 将图片加载到裁剪视图中，并切换到已拍照状态
     *
     * @param resultUri 待裁剪的图片
     */
    internal fun setupImage(resultUri: Uri) {
        if (isPageFinished()) return
        // Runs on the main thread. The crop output goes to a fixed cache file reused by every
        // capture, and setting captureState true makes its observer close the camera and stop the
        // scan line.
        lifecycleScope.launch {
            mViewModel.resetScan()
            kotlin.runCatching {
                val outputUri = Uri.fromFile(
                    File(requireActivity().cacheDir, destinationFileName)
                )
                // The load listener is set before setImageUri so it receives this image's events.
                cropImageView.setTransformImageListener(ScanImageLoadListener(this@CommonScanFragment))
                cropImageView.setImageUri(resultUri, outputUri)
                mViewModel.captureState().value = true// 暂停相机并显示裁剪图
            }.onFailure {
                ToastUtil.show(context, "图片加载失败")
            }
        }
    }

    /**
     * Crops the image to the overlay's frame, saves it as PNG and runs recognizeCroppedBitmap on
     * the IO dispatcher. Each failure path hides loading, which lets the loadingShow observer
     * return to the camera when no result exists.
     */
    private fun handleScanPicture() {
        if (isPageFinished()) return
        mViewModel.tipsShow().value = false
        mViewModel.loadingShow().value = true// 显示loading

        mViewModel.loadingText().value = processingMessage
        kotlin.runCatching {
            val cropView = getScanOverlayView().cropViewRect
            // An empty frame aborts; the return inside the inline runCatching leaves the whole
            // method.
            if (cropView.width() <= 0 || cropView.height() <= 0) {
                ToastUtil.show(context, recognizeFailMessage)
                mViewModel.loadingShow().value = false// 隐藏loading
                return
            }
            // The overlay's rectangle is copied into the image view so the crop matches what the
            // user sees framed.
            cropImageView.setCropRect(getScanOverlayView().cropViewRect)
            // PNG is lossless, so the quality value 90 does not change the output.
            cropImageView.cropAndSaveImage(
                Bitmap.CompressFormat.PNG, 90,
                object : BitmapCropCallback {
                    override fun onBitmapCropped(resultUri: Uri, imageWidth: Int, imageHeight: Int) {
                        // Recognition runs on the IO dispatcher, off the main thread.
                        lifecycleScope.launch(Dispatchers.IO) {
                            recognizeCroppedBitmap(this@CommonScanFragment, resultUri)
                        }
                    }

                    override fun onCropFailure(t: Throwable) {
                        t.printStackTrace()
                        // UI updates go back to the main thread through lifecycleScope.
                        lifecycleScope.launch {
                            mViewModel.loadingShow().value = false// 隐藏loading
                            ToastUtil.show(context, recognizeFailMessage)
                        }
                    }
                }
            )
        }.onFailure {
            LogUtil.d(TAG, it.stackTraceToString())
            lifecycleScope.launch {
                mViewModel.loadingShow().value = false// 隐藏loading
                ToastUtil.show(context, recognizeFailMessage)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initCropView() {
        // Enables scale and rotate gestures, removes padding, leaves the area outside the frame
        // undimmed and sets 5 dp frame corners with 25 dp touch areas.
        cropImageView.isScaleEnabled = true
        cropImageView.isRotateEnabled = true
        cropImageView.setPadding(0, 0, 0, 0)
        getScanOverlayView().freestyleCropMode = 1
        getScanOverlayView().setShowCropGrid(false)
        getScanOverlayView().setPadding(0, 0, 0, 0)
        getScanOverlayView().cropFrameCornersPaint.strokeWidth = DensityUtil.dp2px(5f).toFloat()
        getScanOverlayView().setCropRectCornerTouchAreaLineLength(DensityUtil.dp2px(25f))
        getScanOverlayView().setDimmedColor(Color.TRANSPARENT)
        // The outline is loaded on the IO dispatcher so view setup is not blocked.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                loadCropOutline()
            }
        }
        // Any touch hides the tips; returning false leaves the event to the views below.
        mDatabind.frameLayout.setOnTouchListener { _, _ ->
            if (mViewModel.tipsShow().value == true) {
                mViewModel.tipsShow().value = false
            }
            false
        }
    }

    override fun createObserver() {
        super.createObserver()
        // true closes the camera, reports the first capture once and stops the scan line; false
        // reopens a closed camera and clears the crop image. Errors in these calls are swallowed.
        mViewModel.captureState().observe(this) {
            kotlin.runCatching {
                if (it == true) {
                    getCameraView().close()
                    if (isFirstCameraOpen) {
                        isFirstCameraOpen = false
                        ScanReport.firstCapture(this@CommonScanFragment.scanType)
                    }
                    mDatabind.imageView2.clearAnimation()// 去掉扫描线动画
                } else if (it == false && !getCameraView().isOpened) {
                    getCameraView().open()
                }
                if (it == false) {
                    getUCropView().resetCropImageView()// 释放图片
                }
            }
        }
        mViewModel.scanResult().observe(viewLifecycleOwner) {
            // A missing result shows the failure text and returns to the camera.
            if (it?.result == null) {
                Toast.makeText(context, recognizeFailMessage, Toast.LENGTH_SHORT).show()
                mViewModel.captureState().value = false// 恢复分析
                return@observe
            }
            val model = it.result
            // The model's type is overwritten with the response type before the event is posted,
            // so the event carries the returned type.
            model.updateType(it.type.toInt())
            EventBus.getDefault().post(ScanTypeEvent(model.type!!))
            // Listed types are not routed here. 601 opens the goods result screen through
            // resultLauncher, so its return is counted in initView; any other type shows the
            // failure text.
            when (model.type) {
                // 这些类型不在此处跳转
                111, 101, 102, 112, 104, 105, 106, 107, 108, 109, 110, 201, 202, 203 -> {}

                601 -> {
                    model.updateType(601)
                    val fr = ToolGoodsScanResultFragment.newInstance(
                        model.imagePath ?: "", model, 1
                    )
                    ScanResultActivity.start(fr, mActivity, resultLauncher)
                }

                else -> {
                    Toast.makeText(context, recognizeFailMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }
        mViewModel.extraResult().observe(this) {
            // extraResult never opens a screen: after the type is posted, every type except 207
            // shows the failure toast.
            if (it?.result == null) {
                Toast.makeText(context, "识别失败", Toast.LENGTH_SHORT).show()
                return@observe
            }
            EventBus.getDefault().post(ScanTypeEvent(it.type.toInt()))
            if (it.type.toInt() != 207) {
                Toast.makeText(context, "识别失败", Toast.LENGTH_SHORT).show()
            }
        }
        mViewModel.scanTrigger().observe(this) {// 触发识别当前裁剪区域
            handleScanPicture()
        }
        // Acts when loading ends while a photo is on screen: with no result the camera returns at
        // once, and with a result the reset waits for the next onResume, after the user comes back
        // to this page.
        mViewModel.loadingShow().observe(this) { isLoading ->
            if (isLoading == false && mViewModel.captureState().value == true) {
                val hasResult =
                    mViewModel.scanResult().value != null || mViewModel.extraResult().value != null
                if (!hasResult) {// 无结果才清理
                    mViewModel.captureState().value = false// 释放捕获标志，恢复相机分析
                } else {
                    // 有结果时延迟到下次 onResume 再重置
                    pendingResumeReset = true
                }
            }
        }
    }

    override fun initData() {
        // Relies on scanType and the selected item set in initView; onModeChanged here sets the
        // initial hint and messages.
        super.initData()
        // When the arguments ask for it, the gallery opens at once.
        if (isSelectPicture) {
            click.selectImage()// 直接进入选图片
        }
        mViewModel.resetScan()
        click.onModeChanged(scanType)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClick(click)
        mDatabind.setViewModel(mViewModel)
        ActivityUtil.setup(lifecycleActivity)
        arguments?.also {
            // The argument's scanType wins; -1 falls back to the first item's type.
            this.scanType = it.getInt("SCAN_TYPE", -1)
            this.isSelectPicture = it.getBoolean("IS_SELECT_PICTURE", false)
            this.isForceShowTab = it.getBoolean("IS_FORCE_SHOW_TAB", false)
            this.itemList = it.getParcelable<Type>("ITEM_LIST")?.items() ?: listOf()
            mViewModel.setItemList(itemList.toMutableList())
            if (this.scanType == -1) {
                this.scanType = this.itemList.getOrNull(0)?.scanType() ?: -1  // 当前扫描类型
            }
            // An explicit SELECT_ITEM_DATA item wins; otherwise the first item whose type equals
            // scanType, or null.
            mViewModel.setSelectItem(it.getParcelable<Type.MyList>("SELECT_ITEM_DATA")
                ?: itemList.find { item -> scanType == item.scanType() })  // 当前的数据信息
            mViewModel.initSelectData()
        }
        // 必须在 STARTED 之前注册
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
                mViewModel.setRealTime(false)
                // 结果页返回：计数+1，达到配置的阈值时展示广告
                val cqpRate = ConfigHolder.config.getSbjgfhpsjm_cqp_rate()
                // With a rate of 3, the third return resets the stored count to 0 and shows the
                // ad; a rate of 0 or less never shows it, and the count keeps growing.
                val backCount = SpUtil.getInt("tool_back_from_result_count", 0) + 1
                SpUtil.putInt("tool_back_from_result_count", backCount)
                if (cqpRate > 0 && backCount >= cqpRate) {
                    SpUtil.putInt("tool_back_from_result_count", 0)
                    mViewModel.showAd(requireActivity(), 10030)
                }
            }
        // Camera, crop view and tabs are set up after the arguments, because setupTabs reads
        // itemList, scanType and isForceShowTab.
        initCameraView()
        initCropView()
        setupTabs()
    }
}
