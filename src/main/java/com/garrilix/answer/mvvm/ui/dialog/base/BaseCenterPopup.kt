/*
 * Base for centre dialogs that adds two ad entry points on top of BaseCenterPopupView's
 * dialog-flag handling: a bottom ad placed into a caller-given FrameLayout, and a reward video
 * whose success closes the dialog. The reward presenter is built in onCreate and rebuilt on demand
 * in showRewardVideo. On dismiss the popup is first removed from the default EventBus, then the
 * parent's dismissal runs.
 */
package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.widget.FrameLayout

import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.qcjb.BottomADParam

import me.hgj.jetpackmvvm.ext.view.gone

import org.greenrobot.eventbus.EventBus

import unnamed.AdConfig
import unnamed.AdLoadCallback
import unnamed.RewardAdRequest
import unnamed.RewardCallback

abstract class BaseCenterPopup(private val mActivity: Activity) : BaseCenterPopupView(mActivity) {

    private var rewardPresenter: BestInterFullRewardAdPresenter? = null

    override fun onCreate() {
        super.onCreate()
        rewardPresenter = BestInterFullRewardAdPresenter.create(mActivity)
    }

    override fun onDismiss() {
        // Subclasses may register for events; checking first lets dismissal run whether or not
        // they did.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDismiss()
    }

    fun showBottomAd(layout: FrameLayout?, param: BottomADParam) {
        //免广告用户或对话框底部广告开关关闭时，不显示广告
        if (!AppConfig.instance.isAdFree() && AdConfig.config.isDialog_bottom_ad_switch) {
            val presenter = AdPresenter.create(mActivity)
            presenter.setParams(param.isDialog, param.module_type, param.did)
            presenter.show(mActivity, layout)
            // Returning here keeps the layout visible for the ad.
            return
        }
        // With ads off the container is hidden so it takes no space; a null layout is left alone.
        layout?.gone()
    }

    fun showRewardVideo(param: RewardVideoParam) {

        // Covers a call made before onCreate has set the presenter.
        if (rewardPresenter == null) {
            rewardPresenter = BestInterFullRewardAdPresenter.create(mActivity)
        }
        val showType = param.showType
        val rewardRequest =
            RewardAdRequest(
                mActivity,
                param.type
            )
        rewardRequest.request(param.position, param.taskId, param.did)
        rewardRequest.setRewardListener(object : RewardCallback {
            override fun onSuccess(extraInfo: String?) {
                // A successful reward closes this popup.
                dismiss()
            }

            override fun onGold(goldBean: GoldBean?, extraInfo: String?) {
                //如果需要加金币则在这里执行加金币方法
            }
        })

        rewardPresenter?.showAd(
            mActivity,
            rewardRequest.requestParams(),
            AdLoadCallback(rewardRequest)
        )
    }
}
