/*
 * Sends the answer home screen's requests through an ApiClient tied to this view model and posts
 * each reply to its own LiveData for the screen to observe. Home data and the game task list are
 * wrapped in ApiResponse, so observers can tell an error, and for tasks an empty list, apart from
 * success. Withdraw and phone binding are reduced to a Boolean, and the rest post the reply as it
 * came. The task list callback also records which tab the list belongs to in gameTaskType, before
 * the list is posted.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.Status
import com.garrilix.common.network.mvvm.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The answer home screen's requests; each posts its data, or null when the request failed. */
class AnswerHomeViewModel : BaseViewModel() {
    val homeLiveData = MutableLiveData<ApiResponse<AnswerHomeBean.Result>?>()
    val cgStatusLiveData = MutableLiveData<String?>()
    val signInInfoLiveData = MutableLiveData<AnswerSignInBean.Result?>()
    val signInResultLiveData = MutableLiveData<SignInResultBean.Result?>()
    val rollingLiveData = MutableLiveData<AnswerRollingBean.Result?>()
    val qyResultLiveData = MutableLiveData<AnswerQYResultBean.Result?>()
    val alipayAuthLiveData = MutableLiveData<AlipayAuthBean.Result?>()
    val takeLivesLiveData = MutableLiveData<TakeLivesBean.Result?>()
    /**
     * Holds only true or false, because the callbacks turn a null reply into false.
     */
    val withdrawLiveData = MutableLiveData<Boolean>()
    val bindPhoneLiveData = MutableLiveData<Boolean>()
    val rankLiveData = MutableLiveData<RankBean.Result?>()

    val gameTaskListResult = MutableLiveData<ApiResponse<GameTaskBean.Result>>()
    val receiveTaskResult = MutableLiveData<GameTaskBean.Reward?>()
    /**
     * Keyed by tab number, which may be null; entries are lists of task items or null.
     */
    val gameTaskMap: MutableMap<Int?, List<GameTaskBean.Result.TaskItemBean>?> = mutableMapOf()
    /** The tab whose list gameTaskListResult holds. */
    var gameTaskType: Int? = null

    /**
     * A getter, so each request calls ApiClient.getInstance again with this view model.
     */
    private val api get() = ApiClient.getInstance(this)

    fun requestHomeData() = api.getAnswerHome(ResultCallback {
        // A null reply becomes an ERROR response with no data, so observers always receive a
        // value.
        homeLiveData.value = if (it != null) ApiResponse.success(it) else ApiResponse(Status.ERROR, null)
    })

    /** The daily sign-in rewards. */
    fun loadRewardTasks() = api.getSignInInfo(ResultCallback { signInInfoLiveData.value = it })

    fun signIn() = api.signIn(ResultCallback { signInResultLiveData.value = it })

    fun loadRollingInfo() = api.getRollingInfo(ResultCallback { rollingLiveData.value = it })

    /** The result of the last challenge. */
    fun requestChallengeList() = api.getChallengeResult(ResultCallback { qyResultLiveData.value = it })

    /** Signs up for the challenge; "1" when accepted. */
    fun startChallenge() = api.startChallenge(ResultCallback { cgStatusLiveData.value = it })

    /** Sends the answer screen's result; the server answers with the challenge's result. */
    fun submitResultOf(code: Int, message: String?, data: String?) =
        api.submitAnswerResult(code, message, data, ResultCallback { qyResultLiveData.value = it })

    fun requestEnergy() = api.takeLives(ResultCallback { takeLivesLiveData.value = it })

    fun requestRankList() = api.getRankList(ResultCallback { rankLiveData.value = it })

    fun getGameTaskList(type: String) = api.getGameTaskList(type, ResultCallback {
        // Set before the value is posted, so an observer reading it sees the tab of the list being
        // delivered; "2" gives 2, and a non-numeric type gives null.
        gameTaskType = type.toIntOrNull()
        gameTaskListResult.value = when {
            it == null -> ApiResponse(Status.ERROR, null)
            // A reply whose taskList is null or empty is posted as EMPTY but still carries the
            // bean; only a null reply is ERROR.
            it.taskList.isNullOrEmpty() -> ApiResponse(Status.EMPTY, it)
            else -> ApiResponse.success(it)
        }
    })

    fun receiveTaskReward(id: String) = api.receiveTaskReward(id, ResultCallback { receiveTaskResult.value = it })

    fun bindPhone(phone: String, code: String) =
        api.bindPhone(phone, code, ResultCallback { bindPhoneLiveData.value = it == true })

    /** Withdraws the available amount to the way chosen (1 WeChat, 2 Alipay). */
    fun withdraw(way: Int) = api.answerWithdraw(way, ResultCallback { withdrawLiveData.value = it == true })
}
