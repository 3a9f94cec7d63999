/*
 * A centered popup with phone and code fields; confirm sends both texts to vm.bindPhone, and the
 * close button dismisses.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel

/** Binds a phone number before the first withdrawal; the view model's result closes this. */
@SuppressLint("ViewConstructor")
class SecurityVerificationDialog(activity: FragmentActivity, private val vm: AnswerHomeViewModel) :
    BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_security_verification

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
            // Both texts go as typed, empty ones included, and the dialog stays open until
            // something dismisses it.
            vm.bindPhone(findViewById<EditText>(R.id.et_phone)!!.text.toString(), findViewById<EditText>(R.id.et_code)!!.text.toString())
        }
        findViewById<TextView>(R.id.tv_close)!!.setOnClickListener { dismiss() }
    }
}
