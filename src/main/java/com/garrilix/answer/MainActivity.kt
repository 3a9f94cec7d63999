/*
 * Builds the main screen's tab bar from the tabs list and switches pages with the fragment
 * manager. Each entry is a Triple of its TabBean, a page factory and an action; the chat and
 * withdraw tabs show a blank Fragment, and their action does the visible work. onCreate stores the
 * chat group as JSON, adds one bar item per entry and selects tab 0 before it registers for
 * TabSwitchEvent. select is the single path for taps and events. It runs the action, adds a page
 * only once under the tag "tab<index>" and hides the others, so pages keep their state across
 * switches.
 */
package com.garrilix.answer

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment
import com.garrilix.answer.mvvm.ui.fragment.AnswerWinHomeFragment
import com.garrilix.common.bean.DDHLMainModel
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.event.TabSwitchEvent
import com.garrilix.ddhl.ToolSameFragment
import com.garrilix.feed.ui.fragment.FeedWithdrawFragment
import com.garrilix.feed.ui.fragment.UserSettingFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ChatGroupJumpHelper
import unnamed.JsonUtils
import unnamed.SpUtil

/** The launcher: the top-level screens as tabs, one shown at a time above the tab bar. */
class MainActivity : AppCompatActivity() {
    /** The group the chat tab opens; the pages that offer to join a group read it as `group_info`. */
    private val group = DDHLMainModel.Result.MyList().apply {
        type = 1
        name = "红包群"
    }
    /** The tabs in bar order, each with the page it shows and what it does on every selection. */
    private val tabs = listOf(
        tab(20, "答题") { AnswerHomeFragment() },
        tab(22, "赢千元") { AnswerWinHomeFragment() },
        tab(23, "群聊", { ChatGroupJumpHelper.jump(this, group.type, group.name) }) { Fragment() },
        tab(24, "提现", { FeedWithdrawFragment.getInstance().showWithdrawDialog(supportFragmentManager) }) { Fragment() },
        tab(25, "扫一扫") { ToolSameFragment() },
        tab(26, "设置") { UserSettingFragment() }
    )
    /**
     * The value -1 means nothing is shown yet, so the first select(0) always performs a switch.
     */
    private var current = -1
    private lateinit var bar: LinearLayout

    /**
     * The action defaults to nothing and comes before page, so a trailing lambda is always the
     * page factory.
     */
    private fun tab(id: Int, name: String, action: () -> Unit = {}, page: () -> Fragment) = Triple(TabBean().apply {
        this.id = id
        this.name = name
    }, page, action)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // This is written before any page exists, so a page created by select(0) can already read
        // it.
        SpUtil.putString("group_info", JsonUtils.toJson(group))
        // Throws if activity_main has no tab_bar.
        bar = findViewById(R.id.tab_bar)!!
        tabs.forEachIndexed { index, (tab, _) ->
            val item = LayoutInflater.from(this).inflate(R.layout.item_main_tab, bar, false) as TextView
            item.text = tab.name
            // Taps pass the list index, so the bar's children must stay in the same order as tabs.
            item.setOnClickListener { select(index) }
            bar.addView(item)
        }
        select(0)
        // Registration comes after select(0), so a TabSwitchEvent posted earlier is never
        // received.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabSwitch(event: TabSwitchEvent) {
        // Tabs are matched by TabBean id, not by position. An id not in tabs, such as 21, is
        // ignored.
        val index = tabs.indexOfFirst { it.first.id == event.to.id }
        if (index >= 0) select(index)
    }

    /** Runs tab [index]'s action, shows the tab, making its page the first time, and tells the pages which one the user sees. */
    @Suppress("DEPRECATION")
    private fun select(index: Int) {
        // The action runs before the same-tab check, so tapping the chat or withdraw tab again
        // repeats its jump or dialog.
        tabs[index].third()
        if (index == current) return
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        // A page already held by the manager, such as one restored after the activity is
        // recreated, is reused. Only a missing page is built and added.
        val page = manager.findFragmentByTag("tab$index")
            ?: tabs[index].second().also { transaction.add(R.id.tab_content, it, "tab$index") }
        // As a pager does, the pages learn which one the user sees before the switch runs.
        tabs.indices.mapNotNull { manager.findFragmentByTag("tab$it") }.filter { it != page }.forEach {
            it.userVisibleHint = false
            transaction.hide(it)
        }
        page.userVisibleHint = true
        // commitNow applies the change before the bar is updated, and it cannot be combined with
        // the back stack, so tab switches are never on it.
        transaction.show(page).commitNow()
        // Only the chosen item is marked selected. For example, index 2 selects the third child
        // and clears the rest.
        for (i in 0 until bar.childCount) bar.getChildAt(i).isSelected = i == index
        current = index
    }
}
