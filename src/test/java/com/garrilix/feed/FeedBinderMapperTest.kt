/*
 * Inflates the chat-group layout by hand and binds it through the feed module's
 * DataBinderMapperImpl directly. It checks the root, the message list's parent, the ids of plain
 * and included views, and that the controller variable round-trips through setVariable.
 */
package com.garrilix.feed

import android.view.LayoutInflater
import com.garrilix.feed.databinding.FragmentChatGroupBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeedBinderMapperTest {
    @Test
    fun bindsTheChatGroupWithItsIncludedBars() {
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.fragment_chat_group, null)
        val mapper = DataBinderMapperImpl()
        // Passing an already inflated view binds it instead of inflating a new one.
        val binding = mapper.getDataBinder(null, view, R.layout.fragment_chat_group) as FragmentChatGroupBinding
        assertSame(view, binding.root)
        // The message list must sit directly inside the refresh layout.
        assertSame(binding.refreshLayout, binding.messageList.parent)
        // The included bars are bound through DataBindingUtil, whose app-level mapper must reach this one.
        assertEquals(
            listOf(R.id.group_title, R.id.fl_status_bar, R.id.money_root, R.id.progress_bar, R.id.progress_text, R.id.input),
            listOf(
                binding.groupTitle.id, binding.flStatusBar.id, binding.moneyRoot.root.id,
                binding.includeMoneyWithdrawProgress.progressBar.id,
                binding.includeMoneyWithdrawProgress.progressText.id, binding.bottomBar.input.id
            )
        )
        // The fragment sets and reads back its controller; the id is the one the mapper names.
        val controller = com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment().Controller()
        // setVariable returns true only when the binding declares this BR id.
        assertTrue(binding.setVariable(BR.controller, controller))
        assertSame(controller, binding.controller)
        assertEquals("controller", mapper.convertBrIdToString(BR.controller))
    }
}
