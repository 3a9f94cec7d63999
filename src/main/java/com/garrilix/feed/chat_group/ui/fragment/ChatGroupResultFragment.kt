/*
 * Parses the envelope result JSON from the chat_group_take_red_result argument, shows its amount
 * and sets it as the host activity's result straight away; the take button then only finishes the
 * activity.
 */
package com.garrilix.feed.chat_group.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.chat_group.ChatGroupResultBean
import com.garrilix.feed.R
import unnamed.JsonUtils

/** The opened envelope's amount; taking it returns the amount to the chat group as chat_group_get_money. */
class ChatGroupResultFragment : Fragment(R.layout.fragment_chat_group_result) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bean = JsonUtils.fromJson(arguments?.getString("chat_group_take_red_result"), ChatGroupResultBean::class.java)
        // A null bean or a null amount falls back to "0.00".
        val money = bean?.hongbao_money ?: "0.00"
        view.findViewById<TextView>(R.id.result_money)!!.text = money
        val result = Intent().putExtra("chat_group_get_money", money)
        // Set before any tap, so the result is in place whichever way the activity then closes,
        // unless something sets it again.
        requireActivity().setResult(Activity.RESULT_OK, result)
        view.findViewById<View>(R.id.result_take)!!.setOnClickListener { requireActivity().finish() }
    }
}
