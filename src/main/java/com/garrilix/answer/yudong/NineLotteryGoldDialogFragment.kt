/*
 * Shows a lottery result with three buttons, and each one dismisses the dialog before calling its
 * callback. shown and both callbacks live only in fields set after newInstance. A fragment the
 * system recreates therefore comes back without them, and its buttons only dismiss.
 */
package com.garrilix.answer.yudong

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garrilix.answer.R

/**
 * The gold won in the nine-grid lottery: confirm watches a video for it, cancel gives it up, and
 * the close icon (shown when [shown]) closes with the [setOnDismiss] callback.
 */
class NineLotteryGoldDialogFragment : DialogFragment() {
    /**
     * Read once, when the view is created; changing it later doesn't show or hide the icon.
     */
    var shown = false
    private var onDismiss: (() -> Unit)? = null
    private var listener: OnGoldDialogListener? = null

    interface OnGoldDialogListener {
        fun onConfirm()
        fun onCancel()
    }

    fun setOnDismiss(onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
    }

    fun setListener(listener: OnGoldDialogListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside touches don't close it, so one of the three buttons must.
        isCancelable = false
        val view = inflater.inflate(R.layout.dialog_nine_lottery_random_gold_result, container, false)
        val close = view.findViewById<View>(R.id.gold_close)!!
        close.visibility = if (shown) View.VISIBLE else View.GONE
        close.setOnClickListener {
            // Allowing state loss lets the click dismiss even after the activity has saved its
            // state.
            dismissAllowingStateLoss()
            onDismiss?.invoke()
        }
        view.findViewById<View>(R.id.gold_confirm)!!.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onConfirm()
        }
        view.findViewById<View>(R.id.gold_cancel)!!.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onCancel()
        }
        return view
    }

    companion object {
        fun newInstance() = NineLotteryGoldDialogFragment()
    }
}
