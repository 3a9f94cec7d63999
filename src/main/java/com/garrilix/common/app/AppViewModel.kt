/*
 * There is one instance, created lazily by AppConfig and reached from anywhere through the
 * top-level appViewModel property. Reading that property before AppConfig.onCreate sets instance
 * throws.
 */
package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** State shared by all screens for the life of the app. */
class AppViewModel : BaseViewModel() {
    val tabVisible = MutableLiveData<Boolean>()
    val refreshSignal = EventLiveData<Boolean>()
    val videoRewardEvent = EventLiveData<Boolean>()
    val adShowing = MutableLiveData<Boolean>()
    private val interAd = MutableLiveData<Boolean>()

    fun showInterAd() = interAd
}

val appViewModel: AppViewModel
    get() = AppConfig.instance.appViewModel
