/*
 * Holds two LiveData fed by ApiClient callbacks. The version check result is posted as it arrives.
 * The user setting result is posted and then scanned, so that about-list urls with ids 5, 7 and 9
 * are saved to SpUtil under fixed string keys for later lookup.
 */
package com.garrilix.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.UserSettingModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.mvvm.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SpUtil

class UserSettingViewModel : BaseViewModel() {
    val userSettingLiveData = MutableLiveData<UserSettingModel.Result>()
    val updateInfoLiveData = MutableLiveData<UpdateInfoBean>()
    fun requestNewVersion(version:String){
        ApiClient.getInstance(this).checkVersion(version, true, ResultCallback {
            updateInfoLiveData.value = it
        })
    }
    fun requestUserSetting(){
        ApiClient.getInstance(this).getUserSetting(ResultCallback {
            // A null result is skipped entirely, so neither the LiveData nor SpUtil changes.
            // Entries with other ids are ignored, and a later entry with a repeated id overwrites
            // the url saved earlier.
            it?.let { result ->
                userSettingLiveData.value = it
                for(about in result.aboutList){
                    when(about.id){
                        5->{
                            SpUtil.putString("用户协议", about.url)
                        }
                        7->{
                            SpUtil.putString("第三方SDK列表", about.url)
                        }
                        9->{
                            SpUtil.putString("注销", about.url)
                        }
                    }
                }
            }
        })
    }
}
