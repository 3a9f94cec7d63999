/*
 * Drives the feed withdraw page. refresh loads the page bean, the page picks an item with
 * setSelectedItem, and submitWithdraw sends that item's money. Each withdraw reply ends in exactly
 * one outcome: a toast, errorEvent when a video task must come first, or withdrawResult and
 * infoEvent on success. A task video watched through showAd reports the new count, which chooses
 * between withdrawConfirmEvent and refreshEvent.
 */
package com.garrilix.feed.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.common.bean.FeedWithdrawBean
import com.garrilix.common.bean.HongbaoBean
import com.garrilix.common.bean.WithdrawItemBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.AdPosition
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.network.mvvm.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.PageRouter

/** The feed withdraw page: its data, the withdrawal and the ads that earn or unlock money. */
class FeedWithdrawViewModel : BaseViewModel() {
    val pageData = MutableLiveData<FeedWithdrawBean>()
    /** The server wants the item's video task done first. */
    val errorEvent = MutableLiveData<WithdrawResult>()
    /** The task video reached the item's count: withdraw now. */
    val withdrawConfirmEvent = MutableLiveData<WithdrawItemBean>()
    /** A task video counted, not yet enough: reload the items. */
    val refreshEvent = MutableLiveData<WithdrawItemBean>()
    val infoEvent = MutableLiveData<WithdrawResult?>()
    val redBeanEvent = MutableLiveData<HongbaoBean?>()
    val withdrawResult = MutableLiveData<Any?>()

    /**
     * Set only through setSelectedItem and cleared by clear. submitWithdraw and the task video
     * read it when they run.
     */
    var selectedItem: WithdrawItemBean? = null
        private set

    private val api get() = ApiClient.getInstance(this)

    fun setSelectedItem(item: WithdrawItemBean) {
        selectedItem = item
    }

    fun refresh() {
        // A failed load leaves pageData at its last value instead of posting null.
        api.feedWithdrawPage(ResultCallback { page -> page?.let { pageData.value = it } })
    }

    fun reloadWithdrawData() = refresh()

    /** Withdraws the selected item's amount as [info] says. */
    fun submitWithdraw(info: WithdrawInfoBean) {
        // With no item selected, the money goes as null.
        api.feedWithdraw(info, selectedItem?.money, ResultCallback {
            // The checks run in order, so a reply with need_task true raises the task even when it
            // also carries fail_msg.
            when {
                it == null -> ToastHelper.showToast("提现失败，请稍后再试")
                it.need_task == true -> errorEvent.value = it
                it.fail_msg != null -> ToastHelper.showToast(it.fail_msg)
                else -> {
                    withdrawResult.value = it
                    // Both success events get the same reply object.
                    infoEvent.value = it
                }
            }
        })
    }

    /** Plays the reward video of [position]; a watched quick-earn video credits a red envelope, a task video counts for the selected item. */
    fun showAd(activity: Activity, position: Int) {
        PageRouter.showRewardVideo(activity, position, {
            // Only the quick-earn position calls feedQuickEarn; every other position counts as a
            // task video.
            if (position == AdPosition.QUICK_EARN) {
                api.feedQuickEarn(ResultCallback {
                    it ?: return@ResultCallback
                    if (it.fail_msg != null) ToastHelper.showToast(it.fail_msg) else redBeanEvent.value = it
                })
            } else {
                // The item is read when the reward fires, not when the video started. With no
                // selection, nothing is sent.
                val item = selectedItem ?: return@showRewardVideo
                api.feedTaskVideo(item.money, ResultCallback {
                    it ?: return@ResultCallback
                    // The count is written into the item in place, so the item already carries it
                    // when an event passes it on.
                    item.dayVideo = it.dayVideo
                    // A missing count counts as 0. For example, dayVideo 3 of needVideo 3 confirms
                    // and 2 of 3 asks for a reload. A reply with no needVideo confirms for any
                    // non-negative count.
                    if ((it.dayVideo ?: 0) >= (it.needVideo ?: 0)) withdrawConfirmEvent.value = item else refreshEvent.value = item
                })
            }
        }, {})
    }

    fun openCustomerService() {
        NetworkClient().request(object : NetworkClient.ResponseCallback<Any> {
            override fun onFailure(data: Any?, code: Int, msg: String) {}

            override fun onError(success: Boolean, code: Int, errMsg: String) {}
        })
    }

    /** Shows the interstitial of [posId] after the withdrawal. */
    fun bindAccount(activity: Activity, posId: Int) = PageRouter.open(activity, posId)

    /**
     * Drops the selection, so a later withdrawal sends no money and a task video sends nothing
     * until an item is picked again.
     */
    fun clear() {
        selectedItem = null
    }
}
