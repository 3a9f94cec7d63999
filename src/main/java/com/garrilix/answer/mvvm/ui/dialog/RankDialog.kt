/*
 * A centered popup that asks the view model for a fresh ranking on every show and renders whatever
 * rankLiveData holds.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.adapter.RankAdapter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel

/** The ranking: the first three on top, the rest in a list numbered from 4; refetched each time it shows. */
@SuppressLint("ViewConstructor")
class RankDialog(activity: FragmentActivity, private val vm: AnswerHomeViewModel) : BaseCenterPopupView(activity) {
    private val rankAdapter = RankAdapter()

    override fun getImplLayoutId() = R.layout.dialog_rank

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rv_rank)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rankAdapter
        }
        findViewById<TextView>(R.id.tv_close)!!.setOnClickListener { dismiss() }
        // Registered once here, with the popup as lifecycle owner; a null result or list leaves
        // both parts empty.
        vm.rankLiveData.observe(this) { result ->
            val list = result?.rankList.orEmpty()
            // With five entries, the first three become lines "1." to "3." here and the last two
            // go to the adapter; fewer than three entries give fewer lines.
            findViewById<TextView>(R.id.tv_top)!!.text =
                list.take(3).mapIndexed { i, it -> "${i + 1}. ${it.guan}  ${it.gold}元" }.joinToString("\n")
            rankAdapter.setList(list.drop(3))
        }
    }

    override fun onShow() {
        super.onShow()
        vm.requestRankList()
    }
}
