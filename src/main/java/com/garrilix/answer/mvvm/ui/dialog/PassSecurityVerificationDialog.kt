/*
 * A centered popup whose confirm button sends the phone field's text to viewModel.bindPhone.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel
import com.lxj.xpopup.core.CenterPopupView

/** Binds a phone number before the challenge prize can be withdrawn. */
class PassSecurityVerificationDialog(activity: Activity, private val viewModel: AnswerWinHomeViewModel) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_pass_security_verification

    override fun onCreate() {
        // The text goes as typed, empty included; the dialog stays open, and no close button is
        // wired here.
        requireViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            viewModel.bindPhone(requireViewById<EditText>(R.id.et_phone).text.toString())
        }
    }
}
