/*
 * Runs a chat-group screen that shows server messages, ad entries and red envelopes in a
 * RecyclerView, and lets the user send text and open envelopes. ViewModel LiveData observers pass
 * each server message through convertMessage into a typed bean, append it to messageList (the same
 * list object the adapter shows), then notify and scroll. An adapter data observer counts inserted
 * non-ad items and asks for a feed item at a threshold, while startOneRandomMessage chains timed
 * random-message requests. An envelope tap goes through canOpenRedEnvelope, an optional ad
 * transition, the ViewModel open call, a result page started through resultLauncher and, on
 * return, an arrived dialog that can resume the message flow. groupType (1, 2 or 3) picks the
 * variant, and flags such as isRedRequesting, needLoadNextRed and pendingResultOnResume carry
 * decisions across async callbacks and lifecycle changes.
 */
package com.garrilix.feed.chat_group.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.garrilix.common.bean.chat_group.ChatGroupMessageBean
import com.garrilix.common.bean.chat_group.ChatGroupPageBean
import com.garrilix.common.bean.chat_group.ChatGroupPageRefreshBean
import com.garrilix.common.bean.chat_group.ChatGroupRandomMessageBean
import com.garrilix.common.bean.chat_group.ChatGroupResultBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.ChatGroupFinishEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.AlipayBindCallback
import com.garrilix.common.network.Status
import com.garrilix.feed.R
import com.garrilix.feed.chat_group.bean.MessageLeftADBean
import com.garrilix.feed.chat_group.bean.MessageLeftRedEnvelopeBean
import com.garrilix.feed.chat_group.bean.MessageLeftTextBean
import com.garrilix.feed.chat_group.bean.MessageRightTextBean
import com.garrilix.feed.chat_group.ui.dialog.ChatGroupInputDialog
import com.garrilix.feed.chat_group.ui.dialog.ChatGroupMoneyWithdrawTipDialog
import com.garrilix.feed.chat_group.ui.dialog.ChatGroupRedArrivedDialog
import com.garrilix.feed.databinding.FragmentChatGroupBinding
import com.garrilix.feed.helper.WithdrawEntryHelper
import com.garrilix.feed.ui.fragment.NineLotteryFragment
import com.garrilix.feed.viewmodel.ChatGroupViewModel
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.base.lifecycleActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.drakeet.multitype.MultiTypeAdapter
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityHelper
import unnamed.ClickGuard
import unnamed.DateUtil
import unnamed.DensityUtil
import unnamed.LoadingHelper
import unnamed.LogUtil
import unnamed.MessageLeftADViewBinder
import unnamed.MessageLeftRedEnvelopeViewBinder
import unnamed.MessageLeftTextViewBinder
import unnamed.MessageRightTextViewBinder
import unnamed.NetworkChangeReceiver
import unnamed.PageRouter
import unnamed.RedEnvelopeListener
import unnamed.SpUtil
import unnamed.StatusBarUtil
import unnamed.UserInfoHelper
import unnamed.ViewSizeHelper

/**
 * Implements AlipayBindCallback so that withdraw can pass this fragment to WithdrawEntryHelper as
 * its callback target.
 */
class ChatGroupFragment : BaseVmDbFragment<ChatGroupViewModel, FragmentChatGroupBinding>(), AlipayBindCallback {

    /**
     * Read from the arguments in parseArguments. Groups 1 and 2 track isRedRequesting and finish
     * older envelopes, and group 3 runs an expiry countdown that loads the next envelope. It is
     * sent to the server through toString, so a null value goes out as "null".
     */
    private var groupType: Int? = -1
    private var groupName: String? = ""

    /**
     * convertMessage appends into this list and returns it, and the same object is assigned to
     * messageAdapter.items, so a later append plus a notify call is enough to show a new item.
     */
    private var messageList: MutableList<Any>? = ArrayList()
    private val gson by lazy { Gson() }

    /**
     * Holds balance and withdraw-task data: seeded from pageBean in updatePageUi, replaced by
     * refreshLiveData, and read by updateProgressBar, withdraw, onRewardClick and the arrived
     * dialog.
     */
    private var refreshBean: ChatGroupPageRefreshBean? = ChatGroupPageRefreshBean()

    /**
     * Posted on messageList with a 10 s delay when a group 1 page holds newer envelopes (types 3
     * or 4). Opening such an envelope in group 1 removes it, so random messages stay off until
     * another path enables them.
     */
    private val randomMessageRunnable = Runnable {
        randomMessageReady = true
        startOneRandomMessage(1)
    }

    /**
     * Cleared while a finger is down on the list, so new messages are added without moving the
     * user's scroll position; scrollRestoreRunnable turns it back on.
     */
    @Volatile
    private var isAutoScrollEnabled = true

    /**
     * Posted by onRecyclerTouch when the touch ends. Besides re-enabling auto scroll, it jumps to
     * the newest item so the user catches up on messages that arrived meanwhile.
     */
    private val scrollRestoreRunnable = Runnable {
        LogUtil.d(TAG, "list_up_count_down_can_scroll")
        isAutoScrollEnabled = true
        val itemCount = messageAdapter.items.size
        if (itemCount > 0) {
            mDatabind.messageList.smoothScrollToPosition(itemCount - 1)
        }
    }

    /**
     * -1 means no ad slot is recorded. It is set from the insertion observer; the feed observer
     * announces the ad where convertMessage appended it.
     */
    private var newMessageInsertPosition = -1

    /**
     * Item classes are registered in setupRecyclerView with the same four bean classes that
     * convertMessage produces.
     */
    private val messageAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter()
    }

    /**
     * Created once and then toggled between shown and dismissed. It is rebuilt only when
     * inputDialogPending is set.
     */
    private var inputDialog: BasePopupView? = null

    /**
     * Set for groups 1 and 2 when an envelope is opened, and cleared by the take result, a
     * random-expire signal or the newer-envelope outcome. While set, random requests are sent with
     * mode "2".
     */
    @Volatile
    private var isRedRequesting = false
    /**
     * The envelope last tapped. Status updates, the finish-event handler and requestOpenRed all
     * act on it rather than on a bean passed in.
     */
    private var currentRedEnvelope: MessageLeftRedEnvelopeBean? = null

    /**
     * Set from every non-null page response, failed ones included, and read for timing settings:
     * ad_msg_rate, static_oper_time and appear_ad_msg_num.
     */
    private var pageBean: ChatGroupPageBean? = null

    /**
     * Gates the random-message chain. initView sets it for every group except 1. Group 1 waits for
     * a page with no newer envelope, randomMessageRunnable, or an arrived dialog with
     * needSendNewMsg.
     */
    private var randomMessageReady = false
    /**
     * Set and consumed within the same updatePageUi pass, where it selects the delayed start
     * through randomMessageRunnable.
     */
    private var pendingDelayedRandom = false
    /**
     * Set when a message is sent with position 1, so the next showInputDialog builds a fresh
     * dialog instead of toggling the old one.
     */
    private var inputDialogPending = false
    /**
     * When true, the next RESULT_OK from the result page shows the arrived dialog with
     * needSendNewMsg, which resumes random messages (group 1) or loads the next envelope (group
     * 3).
     */
    private var pendingTakeNewerRed = false
    /**
     * Set when a take result arrives while the fragment is not resumed. onResume then replays the
     * value still held by takeRedLiveData.
     */
    private var pendingResultOnResume = false

    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * At most one delayed random request is kept: each scheduling cancels the previous job before
     * replacing it.
     */
    private var delayRandomMessageJob: Job? = null

    /**
     * Makes onResume request the page only once. Later reloads go through onVisibleAgain or
     * pull-to-refresh.
     */
    private var firstResume = true

    private companion object {
        private const val TAG = "ChatGroupFragment"
    }

    /**
     * Locks on the fragment and scans every item for an envelope whose hb_type is in types. For
     * example, with types [3, 4] and one item of hb_type 4, it returns true.
     */
    @Synchronized
    private fun hasRedEnvelopeOfTypes(types: IntArray): Boolean {
        return messageAdapter.items.indices.any { i ->
            val data = messageAdapter.items[i] as? MessageLeftRedEnvelopeBean
            data != null && types.any { t -> data.hb_type == t }
        }
    }

    /**
     * Applies three checks in order. The status check runs only when the tapped envelope has the
     * same id as currentRedEnvelope: statuses 2 to 5 each show a toast and refuse, and any other
     * status yields an empty text and passes. Next, a newer type (3 or 4) on the current envelope
     * is refused while the ViewModel is checking expiry. Last, any take or load in progress is
     * refused.
     */
    private fun canOpenRedEnvelope(bean: MessageLeftRedEnvelopeBean?): Boolean {
        if (bean?.hongbao_id == currentRedEnvelope?.hongbao_id) {
            val msg = when (currentRedEnvelope?.hb_status) {
                2 -> "该红包已领取！"
                3 -> "该红包已过期！"
                4 -> "该红包已失效！"
                5 -> "该红包已领完！"
                else -> ""
            }
            if (!TextUtils.isEmpty(msg)) {
                ToastHelper.showToast(msg)
                return false
            }
        }
        // Reads the type of currentRedEnvelope, the previous tap, not the bean passed in, because
        // the expiry check belongs to that earlier envelope.
        if (currentRedEnvelope?.hb_type == 3 || currentRedEnvelope?.hb_type == 4) {
            if (mViewModel.isRedChecking) {
                ToastHelper.showToast("该红包检测中，请勿重复操作！")
                return false
            }
        }
        if (mViewModel.isRedTaking || mViewModel.isRedLoading) {
            ToastHelper.showToast("该红包领取中，请勿重复领取！")
            return false
        }
        return true
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        // mDatabind.response receives every response so the layout can show its state. pageBean
        // follows any non-null response, but the list is rebuilt only on SUCCESS.
        mViewModel.pageLiveData.observe(this) { response ->
            mDatabind.response = response
            if (!isLifecycleInvalid() && response != null) {
                pageBean = response.data
                if (response.status == Status.SUCCESS) {
                    updatePageUi()
                }
            }
        }

        mViewModel.feedLiveData.observe(this) { bean ->
            if (isLifecycleInvalid() || bean == null) return@observe
            // An empty batch is ignored, and only the first element of a batch is converted.
            if ((bean.list?.size ?: 0) <= 0) return@observe
            messageList = convertMessage(bean.list?.get(0), messageList!!)
            messageAdapter.items = messageList!!
            val currentSize = messageList?.size ?: 0
            // Notify and scroll run only once the list holds at least two items. The new item is
            // always the last one because convertMessage appends.
            if (currentSize > 1) {
                // convertMessage appends the ad, so it is announced at the end.
                val insertPos = currentSize - 1
                messageAdapter.notifyItemInserted(insertPos)
                messageAdapter.notifyItemRangeChanged(insertPos - 1, currentSize - 1)
                if (isAutoScrollEnabled) {
                    mDatabind.messageList.smoothScrollToPosition(currentSize - 1)
                }
            }
        }

        mViewModel.takeRedLiveData.observe(this) {
            if (isLifecycleInvalid()) return@observe
            onTakeRedResult(it)
        }

        // A random-expire signal in groups 1 and 2 finishes the oldest unopened envelope and
        // releases isRedRequesting, so the user can tap another envelope.
        mViewModel.randomExpireLiveData.observe(this) {
            if (isLifecycleInvalid()) return@observe
            if (it == true) {
                LogUtil.d(TAG, "get_one_random_msg333:expire")
                if (groupType == 1 || groupType == 2) {
                    markLastTakenRedFinished()
                    isRedRequesting = false
                }
            }
        }

        mViewModel.refreshLiveData.observe(this) {
            if (isLifecycleInvalid()) return@observe
            // Replacing refreshBean here overrides the values copied from the page in
            // updatePageUi.
            it?.let { bean ->
                refreshBean = bean
                updateProgressBar()
            }
        }

        //newer红包过期检查接口
        mViewModel.newerExpireLiveData.observe(this) {
            if (isLifecycleInvalid() || it == null) return@observe
            // Only an explicit false starts the take. A null or true is_expire releases the
            // request flag and marks the envelope with status 3, the status that
            // canOpenRedEnvelope later rejects as expired.
            if (it.is_expire == false) {
                // is_expire为false时进行领取
                lifecycleActivity?.let { activity -> LoadingHelper.show(activity, "正在领取中") }
                mViewModel.takeNewerRed()
            } else {
                isRedRequesting = false
                updateRedEnvelopeStatus(currentRedEnvelope, 3)
            }
        }

        //newer红包领取结果
        mViewModel.newerRedLiveData.observe(this) {
            // The envelope is marked claimed before the result page opens. pendingTakeNewerRed
            // makes the return from that page resume the message flow, and is_newer_red is set on
            // the bean before it is serialized into the page's arguments.
            if (isLifecycleInvalid() || it == null) return@observe
            isRedRequesting = false
            currentRedEnvelope?.hb_status = 2
            updateRedEnvelopeStatus(currentRedEnvelope, 2)
            pendingTakeNewerRed = true
            it.is_newer_red = true
            openResultPage(it)
        }

        mViewModel.randomLiveData.observe(this) {
            onRandomMessage(it)
        }

        mViewModel.nextRedLiveData.observe(this) { bean ->
            if (isLifecycleInvalid()) return@observe
            // finish ends the sequence with a toast. An empty batch sets needLoadNextRed again, so
            // a later tryLoadNextMessage (network change or arrived dialog) retries.
            if (bean?.finish == true) {
                ToastHelper.showToast(getString(R.string.chat_group_tip_red_run_out))
                return@observe
            }
            val size = bean?.list?.size ?: 0
            if (bean == null || size <= 0) {
                needLoadNextRed = true
                return@observe
            }
            messageList = convertMessage(bean.list?.first(), messageList!!)
            messageAdapter.items = messageList!!
            val currentSize = messageList?.size ?: 0
            if (currentSize > 1) {
                messageAdapter.notifyItemInserted(currentSize - 1)
                messageAdapter.notifyItemRangeChanged(currentSize - 2, currentSize - 1)
                if (isAutoScrollEnabled) {
                    mDatabind.messageList.smoothScrollToPosition(currentSize - 1)
                }
            }
            // Type 1 is the envelope type in convertMessage. For group 3, a newly shown envelope
            // starts its expiry countdown.
            val isShowRed = bean.list?.indexOfFirst { item ->
                item.type == 1
            } != -1
            if (groupType == 3 && isShowRed) {
                startSpellSpeedCountDown()
            }
        }
        mViewModel.messageBackLiveData.observe(this) {
            if (isLifecycleInvalid() || it == null) return@observe
            // The whole batch is appended, then the adapter is refreshed in full and jumps to the
            // end without animation. Any envelope in the batch first finishes the oldest unopened
            // one.
            val list = it.list
            val isShowRed = (it.list?.indexOfFirst { item ->
                item.type == 1
            } ?: -1) != -1
            if (isShowRed) {
                markLastTakenRedFinished()
            }
            if (list != null && list.isNotEmpty()) {
                list.forEach { bean ->
                    messageList = convertMessage(bean, messageList!!)
                }
            }
            messageAdapter.items = messageList!!
            messageAdapter.notifyDataSetChanged()
            mDatabind.messageList.scrollToPosition((messageList?.size ?: 0) - 1)
            if (groupType == 3 && isShowRed) {
                startSpellSpeedCountDown()
            }
        }
    }

    /**
     * Reloads with pull action 1, the same request the first onResume makes.
     */
    override fun onVisibleAgain() {
        requestMessages(1)
    }

    private var spellSpeedCountDownJob: Job? = null

    private var needLoadNextRed = false

    /**
     * needLoadNextRed is consumed only when a request is actually made. While the fragment is
     * hidden or the activity is gone, the flag stays set so a later call can retry.
     */
    @Synchronized
    private fun tryLoadNextMessage() {
        if (needLoadNextRed && !isLifecycleInvalid() && isVisible && ActivityHelper.isActivityAlive(mActivity!!)) {
            needLoadNextRed = false
            mViewModel.requestNext(groupType.toString())
        }
    }

    /**
     * Window Y of the money bar. It is measured on the first arrived dialog and kept once
     * positive, because the layout position does not change between dialogs.
     */
    private var moneyRegionY = 0

    /**
     * callPosition is only logged. When the fragment can push and randomMessageReady is set, it
     * schedules requestRandom after ad_msg_rate seconds (default 5, so 5000 ms). onRandomMessage
     * calls back here after every response, so requests keep repeating at that rate while the
     * screen stays visible.
     */
    @Synchronized
    private fun startOneRandomMessage(callPosition: Int) {
        if (mActivity == null) return
        LogUtil.d(
            TAG,
            "start_one_random_message_call_position:$callPosition"
        )
        val bean = mViewModel.pageLiveData.value?.data
        LogUtil.d(
            TAG,
            "start_one_random_message:${mViewModel.isRandomLoading} ${bean != null}   isVisible=$isVisible  isResumed=$isResumed isHidden=${isHidden}${
                ActivityHelper.isActivityAlive(mActivity!!)
            }  $randomMessageReady"
        )
        val canPush = !isLifecycleInvalid() && !mViewModel.isRandomLoading && mViewModel.pageLiveData.value?.data != null && isVisible && ActivityHelper.isActivityAlive(
            mActivity!!
        )
        if (!canPush) return
        if (randomMessageReady) {
            delayRandomMessageJob?.takeIf {
                !it.isCancelled || !it.isCompleted || it.isActive
            }?.cancel()
            delayRandomMessageJob = lifecycleScope.launch {
                delay((pageBean?.ad_msg_rate ?: 5) * 1000L)
                // Checked again after the delay, because the fragment may have been hidden or torn
                // down while waiting.
                if (!isVisible || isLifecycleInvalid()) return@launch
                mViewModel.requestRandom(
                    groupType.toString(),
                    if (isRedRequesting) "2" else if (groupType == 3) "2" else "0"
                )
            }
        }
    }

    /**
     * Counts returns from the result page in SharedPreferences and opens route 10015 each time the
     * count reaches cpad_switch_reward_run_view. lastRewardRunViewCount starts at 0 in memory, so
     * the first call in a new fragment resets the stored count. Example with a threshold of 3:
     * calls store 1, then 2, and the third opens the page and stores 0.
     */
    private fun updateRedActionPage() {
        val runViewCount = pageBean?.cpad_switch_reward_run_view ?: 0
        if (runViewCount > 0) {
            var backCount = SpUtil.getInt("KEY_CHAT_GROUP_BACK_FROM_RESULT_COUNT", 0)
            if (lastRewardRunViewCount != runViewCount) {
                lastRewardRunViewCount = runViewCount
                backCount = 0
            }
            backCount++
            if (backCount >= runViewCount) {
                PageRouter.open(mActivity, 10015)
                backCount = 0
            }
            SpUtil.putInt("KEY_CHAT_GROUP_BACK_FROM_RESULT_COUNT", backCount)
        }
    }

    private var lastRewardRunViewCount = 0

    /**
     * Also publishes the balance to userMoneyLiveData. The bar is hidden when has_de_tx is 1 or
     * video_num is not positive. The text reads back the ProgressBar values, which clamp progress
     * to max, so 7 watched of 5 shows "5/5".
     */
    @SuppressLint("SetTextI18n")
    private fun updateProgressBar() {
        mViewModel.userMoneyLiveData.value = "${refreshBean?.user_money}"
        if (refreshBean?.ew_tx_task?.has_de_tx == 1) {
            mDatabind.includeMoneyWithdrawProgress.root.gone()
            return
        }
        val videoNum = refreshBean?.ew_tx_task?.video_num ?: 0
        val userVideoNum = refreshBean?.ew_tx_task?.user_video_num ?: 0
        if (videoNum > 0) {
            mDatabind.includeMoneyWithdrawProgress.apply {
                if (root.visibility != View.VISIBLE) {
                    root.visible()
                }
                progressBar.max = videoNum
                progressBar.progress = userVideoNum
                progressText.text = "${progressBar.progress}/${progressBar.max}"
            }
        } else {
            mDatabind.includeMoneyWithdrawProgress.root.gone()
        }
    }

    private fun startSpellSpeedCountDown() {
        LogUtil.d(
            TAG,
            "spell_speed_group_count_down_job:${spellSpeedCountDownJob?.isCompleted}  ${spellSpeedCountDownJob?.isCancelled} ${spellSpeedCountDownJob?.isActive}"
        )
        // A countdown that is still running is never restarted, so repeated envelope arrivals keep
        // the first timer.
        if (spellSpeedCountDownJob != null && spellSpeedCountDownJob?.isCompleted == false) return
        // Times the first envelope still at status 1, the unopened state that convertMessage
        // assigns.
        val unopenedRed = messageAdapter.items.firstOrNull { item ->
            item is MessageLeftRedEnvelopeBean && item.hb_status == 1
        } as MessageLeftRedEnvelopeBean?
        var seconds = unopenedRed?.expire ?: 0
        LogUtil.d(
            TAG,
            "spell_speed_group_count_down:$seconds"
        )
        // Counts down the envelope's expire seconds on the main thread. On normal completion (null
        // cause) it loads the next envelope, so an expire of 30 moves on about 30 s later.
        // Cancelling the job, either when an envelope is opened or in onDestroyView, gives a
        // non-null cause and skips the load.
        if (unopenedRed != null && seconds > 0) {
            spellSpeedCountDownJob = lifecycleScope.launch(Dispatchers.Main) {
                while (seconds > 0) {
                    delay(1000L)
                    seconds--
                }
            }
            spellSpeedCountDownJob?.invokeOnCompletion { cause ->
                LogUtil.d(TAG, "start_next_red:${cause?.localizedMessage}  ${cause?.message}")
                if (cause == null) {
                    needLoadNextRed = true
                    tryLoadNextMessage()
                }
            }
        }
    }

    /**
     * Handles one random batch: it converts only the first item, and when the batch holds an
     * envelope it first finishes the oldest unopened one. Both branches schedule the next request,
     * so an empty response still keeps the chain running.
     */
    private fun onRandomMessage(bean: ChatGroupRandomMessageBean?) {
        if (isLifecycleInvalid()) return
        val size = bean?.list?.size ?: 0
        if (bean != null && size > 0) {
            val isShowRed = bean.list?.indexOfFirst { item ->
                item.type == 1
            } != -1
            if (isShowRed) markLastTakenRedFinished()
            messageList = convertMessage(bean.list?.get(0), messageList!!)
            messageAdapter.items = messageList!!
            val currentSize = messageList?.size ?: 0
            if (currentSize > 1) {
                messageAdapter.notifyItemInserted(currentSize - 1)
                messageAdapter.notifyItemRangeChanged(currentSize - 2, currentSize - 1)
                if (isAutoScrollEnabled) mDatabind.messageList.smoothScrollToPosition(currentSize - 1)
            }

            if (groupType == 3 && isShowRed)
                startSpellSpeedCountDown()

            startOneRandomMessage(4)
        } else {
            startOneRandomMessage(3)
        }
    }

    /**
     * Returns false so the RecyclerView still receives the event and scrolls. ACTION_DOWN cancels
     * any pending restore, so only the last release counts. The release posts the restore after
     * static_oper_time seconds: 3 gives 3000 ms, and 0 runs it on the next message loop.
     */
    private fun onRecyclerTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                LogUtil.d(TAG, "list_down_can_not_scroll")
                mDatabind.root.removeCallbacks(scrollRestoreRunnable)
                isAutoScrollEnabled = false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                LogUtil.d(TAG, "list_up_can_not_scroll")
                val countdown = (pageBean?.static_oper_time ?: 0) * 1000L
                mDatabind.root.postDelayed(scrollRestoreRunnable, countdown)
            }
        }
        return false
    }

    /**
     * Passed to the envelope view binder. In groups 1 and 2, the first tap of a sequence resets
     * the ViewModel session before isRedRequesting is set. A group 1 type 4 envelope goes to the
     * expiry check and skips the ad. Group 3 cancels the countdown so the next envelope does not
     * load while this one is being opened.
     */
    private val redEnvelopeListener = object : RedEnvelopeListener {
        override fun openRedEnvelope(redEnvelopeBean: MessageLeftRedEnvelopeBean) {
            if (isLifecycleInvalid()) return
            if (!canOpenRedEnvelope(redEnvelopeBean)) return
            currentRedEnvelope = redEnvelopeBean
            if (groupType == 1 || groupType == 2) {
                if (!isRedRequesting) {
                    mViewModel.resetRedSession()
                }
                isRedRequesting = true
            }
            val isNewer = redEnvelopeBean.hb_type == 3 || redEnvelopeBean.hb_type == 4
            LogUtil.d(TAG, "is_newer:$isNewer  red_type:${redEnvelopeBean.hb_type}")
            if (groupType == 1) {
                if (isNewer) {
                    mDatabind.messageList.removeCallbacks(randomMessageRunnable)
                    if (redEnvelopeBean.hb_type == 4) {
                        checkNewerRedExpire(1)
                        return
                    }
                }
            } else if (groupType == 3) {
                spellSpeedCountDownJob?.takeIf {
                    !it.isCancelled || !it.isCompleted || it.isActive
                }?.cancel()
            }
            // Types 1 and 3 always pass through the ad transition. Type 2 shows a popup ad first
            // only when ad_status is 1. Every other case opens the envelope directly.
            if (redEnvelopeBean.hb_type == 1 || redEnvelopeBean.hb_type == 3) {
                ADTransitionDialog.showTransition(mActivity) {
                    requestOpenRed(1)
                }
            } else if (redEnvelopeBean.hb_type == 2 && redEnvelopeBean.ad_status == 1) {
                mActivity?.let { act ->
                    XPopup.Builder(act).asCustom(ADTransitionDialog(act, "观看5s广告即可到账") {
                        requestOpenRed(2)
                    }).show()
                }
            } else {
                requestOpenRed(2)
            }
        }
    }

    /**
     * The dialog receives the current balance and moneyRegionY, so it can be positioned against
     * the money bar. Once it is shown, balance data is refreshed and the return is counted. With
     * needSendNewMsg, group 1 enables the random chain and group 3 asks for the next envelope.
     */
    private fun showRedArrivedDialog(money: String, needSendNewMsg: Boolean? = false) {
        if (moneyRegionY <= 0) {
            val location = IntArray(2)
            mDatabind.moneyRoot.root.getLocationInWindow(location)
            moneyRegionY = location[1]
            LogUtil.d(TAG, "money_region_x:${DensityUtil.px2dp(location[0])},y:${DensityUtil.px2dp(location[1])}")
        }
        ChatGroupRedArrivedDialog.show(
            mActivity,
            refreshBean?.user_money ?: "0.00",
            money,
            moneyRegionY,
            onShowCallback = {
                requestRefreshInfo()
                updateRedActionPage()
                if (needSendNewMsg == true) {
                    if (groupType == 1) {
                        randomMessageReady = true
                        startOneRandomMessage(7)
                    } else if (groupType == 3) {
                        needLoadNextRed = true
                        tryLoadNextMessage()
                    }
                }
            },
            withdrawCallback = {
                mDatabind.controller?.withdraw()
            }
        )
    }

    /**
     * callPosition is only logged. An absent current envelope sends an empty id. The answer
     * arrives through takeRedLiveData and onTakeRedResult.
     */
    private fun requestOpenRed(callPosition: Int) {
        LogUtil.d(
            TAG,
            "get_one_random_msg222:$callPosition  ${currentRedEnvelope?.hongbao_id}"
        )
        mActivity?.let { activity -> LoadingHelper.show(activity, "正在领取中") }
        mViewModel.openRed(
            currentRedEnvelope?.hongbao_id ?: "",
            groupType.toString()
        )
    }

    /**
     * A new dialog is built when none exists yet or when the last send came from position 1.
     * Otherwise the existing dialog is toggled. The text callback marks the input bar active when
     * the text is non-empty and stores it trimmed, and the send callback goes through onSendClick
     * with position 2.
     */
    private fun showInputDialog() {
        inputDialog?.requestFocus()
        if (inputDialog == null || inputDialogPending) {
            inputDialogPending = false
            inputDialog = ChatGroupInputDialog.show(
                lifecycleActivity,
                {
                    mDatabind.bottomBar.input.isActivated = !TextUtils.isEmpty(it)
                    mViewModel.inputTextLiveData.value = it.trim()
                },
                {
                    mDatabind.controller?.onSendClick(2)
                    LogUtil.d(TAG, "send_content:$it")
                })
        } else {
            if (inputDialog?.isShow == true) {
                inputDialog?.dismiss()
            } else {
                inputDialog?.show()
            }
        }
    }

    /**
     * Pull-to-refresh requests with pull action 2. The input bar refuses to open until page data
     * has loaded, because a send needs groupType and the page state.
     */
    private fun setupListeners() {
        mDatabind.refreshLayout.setOnRefreshListener {
            if (isLifecycleInvalid()) return@setOnRefreshListener
            requestMessages(2)
        }
        mDatabind.bottomBar.root.setOnClickListener {
            if (mViewModel.pageLiveData.value?.data == null) {
                ToastHelper.showToast("请耐心等待页面数据加载完成！")
                return@setOnClickListener
            }
            showInputDialog()
        }
    }

    private fun setupRecyclerView() {
        messageAdapter.apply {
            register(MessageLeftTextBean::class.java, MessageLeftTextViewBinder())
            register(MessageRightTextBean::class.java, MessageRightTextViewBinder())
            register(MessageLeftRedEnvelopeBean::class.java, MessageLeftRedEnvelopeViewBinder(redEnvelopeListener))
            register(MessageLeftADBean::class.java, MessageLeftADViewBinder())
        }
        // Counts inserted items other than ads, so the inserted ad does not count toward the next
        // one. When the count reaches appear_ad_msg_num (default 3), the third inserted message
        // triggers requestOneFeedMessage and the count starts again. Full reloads through
        // notifyDataSetChanged do not call onItemRangeInserted, so they are not counted.
        messageAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                LogUtil.d(
                    TAG,
                    "has_data_insert:itemCount=$positionStart  itemCount=$itemCount currentInsertMsgCount=$currentInsertMsgCount appear_ad_msg_num=${pageBean?.appear_ad_msg_num}"
                )
                if (messageAdapter.items[positionStart] is MessageLeftADBean)
                    return
                currentInsertMsgCount += itemCount
                LogUtil.d(
                    TAG,
                    "final_currentInsertMsgCount=$currentInsertMsgCount"
                )
                if (currentInsertMsgCount >= (pageBean?.appear_ad_msg_num ?: 3)) {
                    LogUtil.d(
                        TAG,
                        "final_current_insert_position=$currentInsertMsgCount"
                    )
                    newMessageInsertPosition = positionStart + 1
                    requestOneFeedMessage()
                    currentInsertMsgCount = 0
                }
            }
        })
        mDatabind.messageList.apply {
            layoutManager = LinearLayoutManager(lifecycleActivity, RecyclerView.VERTICAL, false)
            // Without an item animator, the insert and change notifications above show at once.
            itemAnimator = null
            adapter = messageAdapter
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        mDatabind.messageList.setOnTouchListener { view, event ->
            onRecyclerTouch(view, event)
        }
    }

    private var currentInsertMsgCount = 0

    private var networkReceiver: NetworkChangeReceiver? = null

    /**
     * RESULT_OK carries the claimed amount under chat_group_get_money, defaulting to "0.00".
     * pendingTakeNewerRed decides whether the dialog resumes the message flow. A cancelled result
     * shows nothing and leaves the flag as it was.
     */
    private fun registerResultLauncher() {
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                val money = it.data?.getStringExtra("chat_group_get_money") ?: "0.00"
                if (pendingTakeNewerRed) {
                    pendingTakeNewerRed = false
                    showRedArrivedDialog(money, true)
                } else {
                    showRedArrivedDialog(money)
                }
            }
        }
    }

    private fun registerNetworkReceiver() {
        networkReceiver = NetworkChangeReceiver()
        networkReceiver?.setOnNetworkChangeListener {
            onNetworkChanged()
        }
        // This receiver is unregistered in onDestroyView, which keeps it paired with the view
        // lifecycle. Network changes pass through an 800 ms guard in onNetworkChanged.
        mActivity?.registerReceiver(networkReceiver, IntentFilter().apply {
            addAction("android.net.conn.CONNECTIVITY_CHANGE")
        })
    }

    /**
     * The placeholder view is given the status-bar height, so content starts below the transparent
     * bar.
     */
    private fun setupStatusBar() {
        StatusBarUtil.setTransparent(lifecycleActivity)
        ViewSizeHelper.setHeight(mDatabind.flStatusBar, StatusBarUtil.getStatusBarHeight(lifecycleActivity))
    }

    /**
     * Binds the fragment, the Controller and the ViewModel into the layout, which exposes
     * Controller's click methods to it.
     */
    override fun initData() {
        mDatabind.apply {
            clickProxy = this@ChatGroupFragment
            controller = Controller()
            viewModel = mViewModel
            groupTitle.text = groupName
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The arguments must be parsed first, because groupType decides randomMessageReady below.
        // Refresh stays off until the first successful page, when updatePageUi enables it.
        parseArguments(savedInstanceState)
        LogUtil.d(
            TAG,
            "groupType:$groupType  groupName:$groupName"
        )
        if (groupType != 1) randomMessageReady = true
        mDatabind.refreshLayout.setEnabledRefresh(false)
        EventBus.getDefault().takeIf {
            !it.isRegistered(this)
        }?.register(this)
        setupStatusBar()
        registerResultLauncher()
        registerNetworkReceiver()
        setupListeners()
        setupRecyclerView()
        setupTouchListener()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatGroupFinishEvent(event: ChatGroupFinishEvent?) {
        // Only events whose data equals this fragment's hashCode are handled, so other fragment
        // instances ignore them. The 800 ms guard drops duplicates, and canOpenRedEnvelope applies
        // the same checks as a tap.
        if (isLifecycleInvalid() || event == null) return
        if (event.data != hashCode()) return
        if (!ClickGuard.check("ChatGroupFinishEvent", 800)) return
        LogUtil.d(TAG, "finish_video_event:${gson.toJson(event)}")
        if (!canOpenRedEnvelope(currentRedEnvelope)) return
        if (event.type == 24002 && currentRedEnvelope != null) {
            when (event.code) {
                10001 -> {
                    // The "take_newer_red" message sends the current envelope through the expiry
                    // check. Every other listed outcome opens it directly.
                    if (TextUtils.equals(event.message, "take_newer_red")) {
                        checkNewerRedExpire(2)
                    } else {
                        requestOpenRed(3)
                    }
                }

                10002, 10003, 10004 -> {
                    requestOpenRed(4)
                }
            }
        }
    }

    /**
     * callPosition is only logged. The outcome arrives through newerExpireLiveData, which either
     * takes the envelope or marks it expired.
     */
    private fun checkNewerRedExpire(callPosition: Int) {
        LogUtil.d(
            TAG,
            "check_newer_red_expire:call_position=$callPosition"
        )
        mActivity?.let { activity -> LoadingHelper.show(activity, "检测中") }
        mViewModel.checkNewerRedExpire()
    }

    override fun onResume() {
        super.onResume()
        // Does nothing until page data exists and randomMessageReady is set, so on the first
        // resume only the page request below runs.
        startOneRandomMessage(2)
        if (firstResume) {
            firstResume = false
            requestMessages(1)
        }
        if (pendingResultOnResume) {
            pendingResultOnResume = false
            val bean = mViewModel.takeRedLiveData.value
            // Replays a take result that arrived while paused, so the result page opens only when
            // the fragment is in front.
            handleTakeRedResult(bean)
        }
        StatusBarUtil.setTransparent(lifecycleActivity)
    }

    private fun requestRefreshInfo() {
        mViewModel.requestRefreshInfo()
    }

    /**
     * Both codes are sent as strings, and count defaults to 1.
     */
    private fun requestMessages(pullAction: Int, count: Int? = 1) {
        mViewModel.requestMessages(
            pullAction.toString(),
            groupType.toString(),
            count
        )
    }

    /**
     * Copies page balance and task fields into refreshBean; the task fields are copied only when
     * ew_tx_task already exists. pageActionType 1 replaces the list, and 2 inserts a converted
     * block at the start (pullMoreAddPosition 1) or at the end. For action 1, group 1 starts
     * random messages at once unless the page holds newer envelopes, in which case
     * randomMessageRunnable starts them after 10 s. Other groups start them immediately.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun updatePageUi() {
        mDatabind.refreshLayout.apply {
            setEnabledRefresh(true)
            setRefreshing(false)
        }
        mDatabind.groupTitle.text = "$groupName(${pageBean?.people_num})"
        refreshBean?.apply {
            user_money = pageBean?.user_money
            ew_tx_task?.apply {
                sy_dk_num = pageBean?.sy_dk_num
                user_video_num = pageBean?.user_video_num
                video_num = pageBean?.video_num
                has_de_tx = pageBean?.has_de_tx
            }
            hb_tx_task = pageBean?.hb_tx_task
        }
        updateProgressBar()
        // Used only by action 2. Action 1 always scrolls to the last item.
        var scrollPosition = 0
        when (pageBean?.pageActionType) {
            1 -> {
                messageList?.clear()
                val list = pageBean?.list
                if (!list.isNullOrEmpty()) {
                    list.forEach { bean ->
                        messageList = convertMessage(bean, messageList!!)
                    }
                }
            }

            2 -> {
                val hasRed = (pageBean?.list?.indexOfFirst { bean ->
                    bean.type == 1
                } ?: -1) != -1
                if (hasRed) {
                    markLastTakenRedFinished()
                }
                // Messages convert into a separate list first, so the whole block can be inserted
                // at one index.
                var tempList: MutableList<Any>? = ArrayList()
                val list = pageBean?.list
                if (!list.isNullOrEmpty()) {
                    list.forEach { bean ->
                        tempList = convertMessage(bean, tempList!!)
                    }
                    val tempSize = tempList?.size ?: 0
                    if (tempSize > 0) {
                        // The list scrolls to the last of the new block: when 4 messages are
                        // prepended, to index 3.
                        scrollPosition = (if (pageBean?.pullMoreAddPosition == 1) 0 else messageAdapter.items.size) + tempSize - 1
                        // At the end, with 10 existing items and 4 new ones, the block takes
                        // indexes 10 to 13 and the list scrolls to 13.
                        messageList?.addAll(
                            if (pageBean?.pullMoreAddPosition == 1) 0 else messageAdapter.items.size,
                            tempList!!
                        )
                    }
                }
            }
        }
        messageAdapter.items = messageList!!
        messageAdapter.notifyDataSetChanged()
        when (pageBean?.pageActionType) {
            1 -> {
                if (pageBean?.finish == true) {
                    ToastHelper.showToast(getString(R.string.chat_group_tip_red_run_out))
                }
                mDatabind.messageList.smoothScrollToPosition((messageList?.size ?: 0) - 1)
                if (groupType != 1) {
                    startOneRandomMessage(6)
                } else {
                    if (hasRedEnvelopeOfTypes(intArrayOf(3, 4))) {
                        pendingDelayedRandom = true
                    } else {
                        randomMessageReady = true
                        startOneRandomMessage(5)
                    }
                    if (pendingDelayedRandom) {
                        pendingDelayedRandom = false
                        // 有新人红包时，10s后再开始推送随机消息
                        mDatabind.messageList.postDelayed(randomMessageRunnable, 10000L)
                    }
                }
            }

            2 -> {
                mDatabind.messageList.scrollToPosition(scrollPosition)
            }
        }

        // Group 3 starts the envelope countdown whenever the page delivered an envelope, whatever
        // the action type.
        val hasRed = (pageBean?.list?.indexOfFirst { bean ->
            bean.type == 1
        } ?: -1) != -1
        if (groupType == 3 && hasRed) {
            startSpellSpeedCountDown()
        }

        // When the switch is 1 and either the date check fails or no entry date has been stored,
        // route 10014 opens and the current date is stored.
        if (pageBean?.cpad_switch_mrscjrhbqym == 1 && (!DateUtil.isDateValid(63) || TextUtils.isEmpty(
                SpUtil.getString("KEY_ENTER_CHAT_GROUP", "")
            ))
        ) {
            PageRouter.open(mActivity, 10014)
            SpUtil.putString("KEY_ENTER_CHAT_GROUP", DateUtil.getCurrentDate())
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_chat_group
    }

    /**
     * The arguments survive a recreation, so they are read every time.
     */
    private fun parseArguments(savedInstanceState: Bundle?) {
        // When arguments are absent, groupType and groupName become null and isLegal is null, so
        // nothing is thrown. The exception is raised only for a flag that is missing or false.
        groupType = arguments?.getInt("chat_group_type", -1)
        groupName = arguments?.getString("chat_group_name", "")
        val isLegal = arguments?.getBoolean("chat_group_is_legal_jump", false)
        // The arguments must set chat_group_is_legal_jump to true, or this throws.
        if (isLegal == false) {
            throw IllegalAccessError("Please use 'ChatGroupJumpHelper' to jump!")
        }
    }

    /**
     * An envelope of hb_type 2 skips the result page and shows the arrived dialog directly,
     * resuming the flow for group 3. Other types open the result page, and group 3 sets
     * pendingTakeNewerRed so that the return resumes the flow.
     */
    private fun handleTakeRedResult(bean: ChatGroupResultBean?) {
        if (bean == null) return
        val isNewerRed = currentRedEnvelope?.hb_type == 2
        if (isNewerRed) {
            showRedArrivedDialog(bean.hongbao_money ?: "0.00", groupType == 3)
        } else {
            if (groupType == 3) {
                pendingTakeNewerRed = true
            }
            openResultPage(bean)
        }
    }

    /**
     * Stamps the group type, then passes the bean as JSON in the page's arguments. Starting
     * through resultLauncher returns RESULT_OK to registerResultLauncher.
     */
    private fun openResultPage(bean: ChatGroupResultBean) {
        bean.group_type = groupType
        BaseReplaceFragmentActivity.start(ChatGroupResultFragment().apply {
            arguments = bundleOf(
                Pair("chat_group_take_red_result", gson.toJson(bean))
            )
        }, mActivity, resultLauncher)
    }

    /**
     * Returns null for a null message. Envelopes are forced to status 1, so every new envelope
     * starts unopened. The JSON round trip copies the server fields into the view bean class
     * registered for each type (1 envelope, 2 left text, 3 right text, 4 ad).
     */
    private fun convertMessage(
        serverMsg: ChatGroupMessageBean?,
        localMsg: MutableList<Any>
    ): MutableList<Any>? {
        if (serverMsg == null) return null
        if (serverMsg.type == 1) {
            serverMsg.hb_status = 1
        }
        serverMsg.group_type = groupType
        val json = gson.toJson(serverMsg)
        val clz = when (serverMsg.type) {
            1 -> MessageLeftRedEnvelopeBean::class.java
            2 -> MessageLeftTextBean::class.java
            3 -> MessageRightTextBean::class.java
            4 -> MessageLeftADBean::class.java
            else -> return localMsg
        }
        // A message of another type, or one that fails to parse, is dropped without error, and the
        // list is returned unchanged.
        kotlin.runCatching {
            val itemBean: Any = gson.fromJson(json, clz)
            localMsg.add(itemBean)
        }
        return localMsg
    }

    /**
     * Cancelling the countdown passes a non-null cause, so its completion handler does not request
     * the next envelope. The EventBus and receiver registrations made in initView are released
     * here.
     */
    override fun onDestroyView() {
        LoadingHelper.dismiss()
        if (spellSpeedCountDownJob?.isCancelled == false) {
            spellSpeedCountDownJob?.cancel()
        }
        if (delayRandomMessageJob?.isCancelled == false) {
            delayRandomMessageJob?.cancel()
        }
        EventBus.getDefault().takeIf {
            it.isRegistered(this)
        }?.unregister(this)
        mActivity?.unregisterReceiver(networkReceiver)
        super.onDestroyView()
    }

    /**
     * Click handlers exposed to the layout through the controller binding variable.
     */
    inner class Controller {

        fun onBackClick() {
            LogUtil.d(TAG, "click_back")
            lifecycleActivity?.finish()
        }

        fun withdraw() {
            LogUtil.d(TAG, "click_withdraw")
            // Without hb_tx_task data, the click does nothing. When the withdraw entry finishes,
            // the balance data is refreshed.
            if (refreshBean?.hb_tx_task == null) {
                return
            }
            LogUtil.d(TAG, "withdraw_info_json:${gson.toJson(refreshBean?.hb_tx_task)}")
            WithdrawEntryHelper.instance.start(
                mActivity,
                this@ChatGroupFragment,
                refreshBean?.user_money?.toDouble() ?: 0.0,
                refreshBean?.hb_tx_task?.total_num ?: 0,
                refreshBean?.hb_tx_task?.lq_num ?: 0
            ) {
                requestRefreshInfo()
            }
        }

        fun onRewardClick() {
            // Uses the same "send_msg" guard key as onSendClick, so a tap on either blocks both
            // for 800 ms.
            if (!ClickGuard.check("send_msg", 800)) return
            val videoNum = refreshBean?.ew_tx_task?.video_num ?: 0
            val userVideoNum = refreshBean?.ew_tx_task?.user_video_num ?: 0
            val syDkNum = refreshBean?.ew_tx_task?.sy_dk_num ?: 0
            // No payouts left today ends with a toast. When the video task is unfinished, the tip
            // shows how many videos remain: 5 required and 3 watched gives 2. A finished task
            // opens the lottery, which refreshes balance data when closed.
            if (syDkNum <= 0) {
                ToastHelper.showToast("今日打款机会已用完，请明日再来！")
                return
            }
            if (videoNum > 0) {
                if (userVideoNum < videoNum) {
                    ChatGroupMoneyWithdrawTipDialog.show(
                        mActivity, videoNum - userVideoNum, syDkNum
                    )
                } else {
                    NineLotteryFragment.createFragment().apply {
                        setCloseListener(object : NineLotteryFragment.OnCloseListener {
                            override fun onClose(actionType: Int) = requestRefreshInfo()
                        })
                    }.showInManager(parentFragmentManager)
                }
            } else {
                mDatabind.includeMoneyWithdrawProgress.root.gone()
                ToastHelper.showToast("暂无现金打款任务！")
            }
        }

        /**
         * Position 2 comes from the input dialog's send callback. Position 1 marks the dialog to
         * be rebuilt on its next opening. The message is shown locally as a type 3 right-text bean
         * before the ViewModel send, and the input is cleared first.
         */
        fun onSendClick(position: Int) {
            if (!ClickGuard.check("send_msg", 800)) return
            LogUtil.d(TAG, "click_send")
            val content = mViewModel.inputTextLiveData.value?.trim()
            if (TextUtils.isEmpty(content)) {
                ToastHelper.showToast(getString(R.string.chat_group_what_you_say))
                return
            }
            if (messageList == null || isLifecycleInvalid()) {
                return
            }
            val bean = MessageRightTextBean().apply {
                msg = content
                val username = UserInfoHelper.getInstance().getUserName()
                name = if (TextUtils.isEmpty(username)) "我" else username
                touxiang = UserInfoHelper.getInstance().getAvatar()
                type = 3
            }
            if (position == 1) {
                inputDialogPending = true
            }
            mViewModel.inputTextLiveData.value = ""
            mDatabind.bottomBar.input.isActivated = false
            // This insert also goes through the adapter observer, so user messages count toward
            // the next feed ad.
            messageList?.add(bean)
            val currentSize = messageList?.size ?: 0
            if (currentSize > 0) {
                messageAdapter.notifyItemInserted(currentSize - 1)
                messageAdapter.notifyItemRangeChanged(currentSize - 2, currentSize - 1)
                mDatabind.messageList.scrollToPosition(currentSize - 1)
                mViewModel.sendMessage(groupType.toString())
            }
        }
    }

    private fun updateRedEnvelopeStatus(
        envelope: MessageLeftRedEnvelopeBean?, status: Int
    ) {
        // The envelope is found by equality in the adapter list, and status and redraw are applied
        // only when it is present.
        val index = messageAdapter.items.indexOf(envelope)
        if (index != -1 && messageAdapter.items[index] is MessageLeftRedEnvelopeBean) {
            (messageAdapter.items[index] as MessageLeftRedEnvelopeBean).hb_status = status
            messageAdapter.notifyItemChanged(index)
        }
    }

    /**
     * 将列表中第一个未领取的红包标记为已领完
     */
    private fun markLastTakenRedFinished() {
        // Only groups 1 and 2 do this. Status 1 is the unopened value from convertMessage, so the
        // scan stops at the oldest such envelope and marks it with status 5.
        if (groupType == 1 || groupType == 2) {
            LogUtil.d(TAG, "finish_took_last_red start")
            messageAdapter.items.indices.forEach {
                if (messageAdapter.items[it] is MessageLeftRedEnvelopeBean) {
                    //hb_status: 2:"已领取" 3:"已过期" 4:"已失效" 5:"已领完"
                    if ((messageAdapter.items[it] as MessageLeftRedEnvelopeBean).hb_status == 1) {
                        LogUtil.d(TAG, "finish_took_last_red position=$it")
                        updateRedEnvelopeStatus(
                            messageAdapter.items[it] as MessageLeftRedEnvelopeBean,
                            5
                        )
                        return
                    }
                }
            }
        }
    }

    /**
     * Marks the current envelope claimed and redraws it before the result is handled or deferred.
     * Groups 1 and 2 release isRedRequesting here, so another envelope can be opened.
     */
    private fun onTakeRedResult(bean: ChatGroupResultBean?) {
        if (isLifecycleInvalid() || bean == null) return
        currentRedEnvelope?.hb_status = 2
        updateRedEnvelopeStatus(currentRedEnvelope, 2)
        if (isResumed) {
            handleTakeRedResult(bean)
        } else {
            pendingResultOnResume = true
        }
        if (groupType == 1 || groupType == 2) {
            isRedRequesting = false
        }
    }

    private fun requestOneFeedMessage() {
        if (mActivity == null) return
        LogUtil.d(
            TAG,
            "request_one_feed_message:${mViewModel.isFeedLoading} ${mViewModel.pageLiveData.value?.data != null}   $isVisible  ${
                ActivityHelper.isActivityAlive(mActivity!!)
            }"
        )
        // Skipped while a feed request is loading, before page data exists, or while hidden, so an
        // ad slot is requested at most once at a time.
        val canPush =
            !isLifecycleInvalid() && !mViewModel.isFeedLoading && mViewModel.pageLiveData.value?.data != null && isVisible && ActivityHelper.isActivityAlive(
                mActivity!!
            ) && isVisible && !isLifecycleInvalid()
        if (!canPush) return
        mViewModel.requestFeed()
    }

    /**
     * The 800 ms guard collapses bursts of connectivity broadcasts into one restart of the random
     * chain, and group 3 also retries a pending next-envelope load.
     */
    private fun onNetworkChanged() {
        if (!ClickGuard.check("networkChange", 800)) return
        startOneRandomMessage(8)
        if (groupType == 3) {
            tryLoadNextMessage()
        }
    }
}
