/*
 * A centered popup showing sign-in rewards in a grid, whose sign-in button only calls vm.signIn
 * and whose close button dismisses. The grid is rebuilt on every show.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.adapter.SignInGoldAdapter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.AnswerSignInBean

/** The week's sign-in rewards, as the server last sent them; signing in is left to the view model, whose result closes this. */
@SuppressLint("ViewConstructor")
class AnswerHomeSignInDialog(
    activity: FragmentActivity,
    private val vm: AnswerHomeViewModel,
    private val daily: List<AnswerSignInBean.Result.Daily_gold>?
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_answer_home_sign_in

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_sign_in)!!.setOnClickListener { vm.signIn() }
        findViewById<TextView>(R.id.tv_close)!!.setOnClickListener { dismiss() }
    }

    override fun onShow() {
        // The view model's latest sign-in info wins over the constructor's list, which serves only
        // while the view model holds none.
        val latest = vm.signInInfoLiveData.value?.daily_gold ?: daily
        // A null list reaches the adapter as null.
        findViewById<GridView>(R.id.gv_sign_in)!!.adapter = SignInGoldAdapter(context, latest?.toMutableList())
    }
}
