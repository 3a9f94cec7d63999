/*
 * Builds a plain platform AlertDialog with one fixed message and one button whose null listener
 * only dismisses it. newInstance takes no arguments.
 */
package com.garrilix.answer.yudong

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** Tells that a watched video's gold was added. */
class ExtraVideoGoldDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage("看视频奖励的金币已到账").setPositiveButton("知道了", null).create()

    companion object {
        fun newInstance() = ExtraVideoGoldDialogFragment()
    }
}
