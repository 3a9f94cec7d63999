/*
 * A centered popup whose grid of sign-in days is filled once, in onCreate, from the list passed
 * in; the sign-in button only calls vm.signIn, and the close button dismisses.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.adapter.SignInQYAdapter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel
import com.garrilix.common.bean.qcjb.AnswerSignInBean

/** The answer page's sign-in days; signing in is left to the view model, whose result closes this. */
@SuppressLint("ViewConstructor")
class AnswerQYSignInDialog(
    activity: FragmentActivity,
    private val vm: AnswerQYViewModel,
    private val daily: List<AnswerSignInBean.Result.Daily_gold>?
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_answer_qy_sign_in

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rv_sign_in)!!.apply {
            // Four cells per row: seven days, for instance, take a row of four and a row of three.
            layoutManager = GridLayoutManager(context, 4)
            // Later sign-in info doesn't reach a dialog that has already been created.
            adapter = SignInQYAdapter().apply { setList(daily) }
        }
        findViewById<TextView>(R.id.tv_sign_in)!!.setOnClickListener { vm.signIn() }
        findViewById<TextView>(R.id.tv_close)!!.setOnClickListener { dismiss() }
    }
}
