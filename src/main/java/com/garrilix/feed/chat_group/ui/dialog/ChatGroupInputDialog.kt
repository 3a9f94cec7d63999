/*
 * A bottom popup with a text field and a send button: every edit reports the current text through
 * onTextChange, and send passes the text to onSend and then clears the field. The companion show
 * builds it through XPopup and returns the shown popup.
 */
package com.garrilix.feed.chat_group.ui.dialog

import android.app.Activity
import android.content.Context
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.garrilix.feed.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView

/** The chat's input bar: each change goes to [onTextChange], the send button to [onSend]. */
class ChatGroupInputDialog(
    context: Context,
    private val onTextChange: (String) -> Unit,
    private val onSend: (String) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.chat_group_dialog_input

    override fun onCreate() {
        val edit = findViewById<EditText>(R.id.chat_input_edit)!!
        edit.doAfterTextChanged { onTextChange(it?.toString() ?: "") }
        findViewById<android.view.View>(R.id.chat_input_send)!!.setOnClickListener {
            val text = edit.text.toString()
            onSend(text)
            // Clearing fires the text watcher, so onTextChange gets an empty string after each
            // send.
            edit.setText("")
        }
    }

    companion object {
        fun show(activity: Activity?, onTextChange: (String) -> Unit, onSend: (String) -> Unit): BasePopupView? {
            // A null activity shows nothing and returns null.
            activity ?: return null
            return XPopup.Builder(activity)
                .asCustom(ChatGroupInputDialog(activity, onTextChange, onSend)).show()
        }
    }
}
