/*
 * Holds one record for the result page and saves or deletes it on the server. setRecord must run
 * before operateRecord; otherwise the defaults are used, and type 1 sends saveScanRecord with an
 * empty id and a null result. The outcome reaches recordOperated as true only when the reply is
 * true; a null or false reply both give false.
 */
package com.common.scan.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.common.scan.bean.ToolScanResultModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.mvvm.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The result page's state: its button text, and saving or deleting the record it shows. */
class ToolScanResultViewModel : BaseViewModel() {
    val titleText = MutableLiveData<String>()
    private val operated = MutableLiveData<Boolean>()
    val recordOperated: LiveData<Boolean> = operated
    private var recordId = ""
    private var scanResult: ToolScanResultModel? = null
    private var intentType = 1

    /**
     * Null when the model is null.
     */
    fun getImageSource(model: ToolScanResultModel?) = model?.imagePath

    fun setRecord(recordId: String, scanResult: ToolScanResultModel?, intentType: Int) {
        this.recordId = recordId
        this.scanResult = scanResult
        this.intentType = intentType
    }

    /** Saves the record when the page was opened to save (type 1), deletes it otherwise. */
    fun operateRecord() {
        val callback = ResultCallback<Boolean> { operated.value = it == true }
        if (intentType == 1) {
            ApiClient.getInstance(this).saveScanRecord(recordId, scanResult, callback)
        } else {
            ApiClient.getInstance(this).deleteScanRecord(recordId, callback)
        }
    }
}
