/*
 * Keeps the camera scan page's observable state and sends cropped pictures for recognition. Most
 * state is handed out as the MutableLiveData itself, so the page can write it too, while
 * zoomEnabled, smartMode, scanResult, extraResult and scanTrigger are exposed read-only. recognize
 * encodes a bitmap and posts the server's reply from its callback, which also clears loading. When
 * a reply carries an imagePath, the bitmap is filed in the shared bitmapCache under that path and
 * stays there until resetScan clears the map.
 */
package com.common.scan.viewmodel

import android.app.Activity
import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.common.scan.bean.ToolScanMainModel.Result.Type.MyList
import com.common.scan.bean.ToolScanResultModel
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.mvvm.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.io.ByteArrayOutputStream

/** The camera scan page's state, and the recognition request for a cropped picture. */
class ToolCameraViewModel : BaseViewModel() {
    /** A recognition reply: the type asked for and what the server found, null when it failed. */
    class ScanResult(val type: String, val result: ToolScanResultModel?)

    /**
     * Starting values: capture off, tabs hidden, tips shown, loading hidden, zoom on, smart mode
     * off.
     */
    private val captureState = MutableLiveData(false)
    private val tabShow = MutableLiveData(false)
    private val tipsShow = MutableLiveData(true)
    private val loadingShow = MutableLiveData(false)
    private val unlockText = MutableLiveData<String>()
    private val itemDesc = MutableLiveData<String>()
    private val captureHint = MutableLiveData<String>()
    private val loadingText = MutableLiveData<String>()
    private val zoomEnabled = MutableLiveData(true)
    private val smartMode = MutableLiveData(false)
    private val scanResult = MutableLiveData<ScanResult?>()
    private val extraResult = MutableLiveData<ScanResult?>()
    private val scanTrigger = MutableLiveData<Boolean>()
    private var itemList: MutableList<MyList> = mutableListOf()
    private var selectItem: MyList? = null
    private var scanType = -1
    private var realTime = false

    fun captureState() = captureState
    fun tabShow() = tabShow
    fun tipsShow() = tipsShow
    fun loadingShow() = loadingShow
    fun unlockText() = unlockText
    fun itemDesc() = itemDesc
    fun captureHint() = captureHint
    fun loadingText() = loadingText
    fun zoomEnabled(): LiveData<Boolean> = zoomEnabled
    fun smartMode(): LiveData<Boolean> = smartMode
    fun scanResult(): LiveData<ScanResult?> = scanResult
    fun extraResult(): LiveData<ScanResult?> = extraResult
    fun scanTrigger(): LiveData<Boolean> = scanTrigger

    fun getSelectItem() = selectItem
    fun setSelectItem(item: MyList?) {
        selectItem = item
    }

    fun setItemList(list: MutableList<MyList>) {
        // Keeps the caller's list by reference, so later changes the caller makes to it show up in
        // initSelectData.
        itemList = list
    }

    /** Falls back to the first tab when none matches the scan type. */
    fun initSelectData() {
        // An existing selection is kept. An empty list leaves the selection null.
        if (selectItem == null) selectItem = itemList.firstOrNull()
    }

    fun setScanType(type: Int) {
        scanType = type
    }

    fun setRealTime(realTime: Boolean) {
        this.realTime = realTime
    }

    fun isRealTime() = realTime

    /** Drops the pictures kept for earlier results; the results stay, as observers take null for a failure. */
    fun resetScan() {
        // The map lives in the companion object, so this clears the entries of every instance, not
        // just this page's.
        bitmapCache.clear()
    }

    fun showAd(activity: Activity, posId: Int) {
        InterFullSinglePresenter.getInstance(activity).show(posId, null, activity)
    }

    /** Sends [bitmap] as PNG for [type]; the reply lands in scanResult, then loading ends. */
    fun recognize(bitmap: Bitmap, type: String) {
        // PNG is lossless, so the quality of 100 has no effect. The whole picture is buffered in
        // memory before it is encoded.
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // NO_WRAP keeps the Base64 text on one line. The callback sets values with setValue, so it
        // must arrive on the main thread. Nothing here turns loading on; this path only ends it.
        ApiClient.getInstance(this).recognizeScan(Base64.encodeToString(bytes, Base64.NO_WRAP), type, ResultCallback {
            // A null reply, or one with no imagePath, caches nothing. A second reply with the same
            // path replaces the earlier bitmap.
            it?.imagePath?.let { path -> bitmapCache[path] = bitmap }
            // A failed reply publishes null, not a ScanResult, so observers see null for a
            // failure.
            scanResult.value = it?.let { result -> ScanResult(type, result) }
            loadingShow.value = false
        })
    }

    /**
     * Being in the companion object, the cache outlives each view model and is shared by all of
     * them.
     */
    companion object {
        /** Pictures handed from this page to the result page, by the result's imagePath. */
        val bitmapCache: MutableMap<String, Bitmap> = mutableMapOf()
    }
}
