/*
 * Sends the answer page's requests through an ApiClient tied to this view model and posts each
 * reply, unchanged, to the LiveData for that request. Nothing is wrapped or filtered, so a failed
 * request posts null and observers must treat null as failure. The calls are independent of one
 * another; an observer pairs replies with requests only through the LiveData each one fills.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.ccy.AnswerPageBean
import com.garrilix.common.bean.ccy.AnswerRedBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.mvvm.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The answer page's requests; each reply, null on failure, goes to its LiveData. */
class AnswerQYViewModel : BaseViewModel() {
    val questionLiveData = MutableLiveData<QuestionIdiomBean?>()
    val resultLiveData = MutableLiveData<AnswerResultBean?>()
    val pageLiveData = MutableLiveData<AnswerPageBean?>()
    val lifeLiveData = MutableLiveData<LiveBean?>()
    val backLiveData = MutableLiveData<AnswerBackBean.Outres?>()
    val redListLiveData = MutableLiveData<List<AnswerRedBean>?>()
    val redMoneyLiveData = MutableLiveData<RedPackageBean?>()
    val signInInfoLiveData = MutableLiveData<AnswerSignInBean.Result?>()
    val signInResultLiveData = MutableLiveData<SignInResultBean.Result?>()

    /**
     * A getter, so every request fetches the client again with this view model.
     */
    private val api get() = ApiClient.getInstance(this)

    fun loadQuestion(mode: String) = api.getAnswerQuestion(mode, ResultCallback { questionLiveData.value = it })

    fun checkAnswer(mode: String, questionNum: Int, cells: List<String?>) =
        api.checkAnswer(mode, questionNum, cells, ResultCallback { resultLiveData.value = it })

    fun loadPage() = api.getAnswerPage(ResultCallback { pageLiveData.value = it })

    fun addLife() = api.addAnswerLife(ResultCallback { lifeLiveData.value = it })

    fun loadBack(mode: String) = api.getAnswerBack(mode, ResultCallback { backLiveData.value = it })

    fun loadRedList() = api.getAnswerRedList(ResultCallback { redListLiveData.value = it })

    /**
     * Each open posts to the same redMoneyLiveData, so consecutive opens are told apart only by
     * the order of their replies.
     */
    fun openRed(index: String, big: Boolean) = api.openAnswerRed(index, big, ResultCallback { redMoneyLiveData.value = it })

    fun loadSignInInfo() = api.getSignInInfo(ResultCallback { signInInfoLiveData.value = it })

    /**
     * Uses the same sign-in request as the home view model, but posts to this view model's own
     * LiveData.
     */
    fun signIn() = api.signIn(ResultCallback { signInResultLiveData.value = it })
}
