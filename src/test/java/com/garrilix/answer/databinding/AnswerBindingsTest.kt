/*
 * Inflates or binds the answer module's layouts through data binding under Robolectric. It checks
 * that the generated mapper returns the expected Impl classes and that included layouts expose the
 * same views found by id. It also checks that bound variables reach the views after
 * executePendingBindings. The last test calls the mapper directly to pin the exact errors it
 * raises when a root view's layout tag is wrong or absent.
 */
package com.garrilix.answer.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.example.library_mvvm.databinding.ActivityReplaceFragmentBindingImpl
import com.garrilix.answer.DataBinderMapperImpl
import com.garrilix.answer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnswerBindingsTest {
    /**
     * One inflater from the Robolectric application serves every test, both for
     * DataBindingUtil.inflate and for plain inflation that is bound afterwards.
     */
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun screenBindingMapsItsViewsAndIncludes() {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.frament_answer_home, null, false)
        // The mapper picks the Impl class from the layout id; the cast on the next line only
        // narrows the static type so the generated fields can be read.
        assertTrue(binding is FramentAnswerHomeBindingImpl)
        binding as FramentAnswerHomeBinding
        // The binding records itself on its root, and the generated code clears the layout tag it
        // used to find views, so the root's tag ends up null.
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        assertNull(binding.root.tag)
        assertTrue(binding.includeHomeTopBar is ViewHomeTopBarAnswerBindingImpl)
        assertSame(binding.root.findViewById<View>(R.id.tv_lives), binding.includeHomeTopBar.tvLives)
        // The pass progress bar's max is 1000, the denominator the home test later reads as
        // "0/1000".
        assertEquals(1000, binding.includePassProgressBar.progressBar.max)
        assertSame(binding.root.findViewById<View>(R.id.tv_countdown), binding.includeCountdown.tvCountdown)
        assertSame(binding.root.findViewById<View>(R.id.include_background), binding.includeBackground.root)
        // The fragment reads iv_start_up by id and casts its layout params.
        assertSame(binding.root.findViewById<View>(R.id.iv_start_up), binding.ivStartUp)
        assertTrue(binding.ivStartUp.layoutParams is ConstraintLayout.LayoutParams)
    }

    @Test
    fun itemBindingShowsTheRankPosition() {
        // Adapters bind the row their holder inflated, by its root tag.
        val binding = DataBindingUtil.bind<ItemRankBinding>(inflater.inflate(R.layout.item_rank, null))!!
        assertTrue(binding is ItemRankBindingImpl)
        // Setting position only schedules a rebind; the text changes once executePendingBindings
        // runs, so position 4 gives "4".
        binding.position = 4
        binding.executePendingBindings()
        assertEquals("4", binding.tvRank.text.toString())
    }

    @Test
    fun dialogBindingsFollowTheirVariables() {
        val task = DataBindingUtil.bind<DialogGameTaskBinding>(inflater.inflate(R.layout.dialog_game_task, null))!!
        assertTrue(task is DialogGameTaskBindingImpl)
        // Type 2 selects the second tab and leaves the first unselected.
        task.setType(2)
        task.executePendingBindings()
        assertTrue(task.tvTabSecond.isSelected)
        assertFalse(task.tvTabFirst.isSelected)

        val red = DataBindingUtil.bind<DialogAnswerRedPacketBinding>(inflater.inflate(R.layout.dialog_answer_red_packet, null))!!
        // includedBinding is nullable, so the comparison goes through ?.root; it must be the view
        // carrying the id included_binding.
        red.setShowSmallRedPacket(true)
        red.executePendingBindings()
        assertEquals(View.VISIBLE, red.ivSmallRedPacket.visibility)
        assertSame(red.root.findViewById<View>(R.id.included_binding), red.includedBinding?.root)
    }

    @Test
    fun moduleMapperIsReachedThroughTheAnswerMapper() {
        // The layout belongs to the library module, and the app's mapper reaches that module's
        // mapper, so the inflate still yields the module's Impl.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.activity_replace_fragment, null, false)
        assertTrue(binding is ActivityReplaceFragmentBindingImpl)
        // For this layout the content field is the root view itself.
        assertSame(binding.root, (binding as ActivityReplaceFragmentBindingImpl).content)
    }

    @Test
    fun wrongOrMissingRootTagFailsAsTheMapperSays() {
        val mapper = DataBinderMapperImpl()
        val view = inflater.inflate(R.layout.item_rank, null)
        // A tag naming another layout makes getDataBinder throw IllegalArgumentException, with a
        // message that names both the expected layout and the received tag.
        view.tag = "layout/item_game_task_0"
        val wrong = assertThrows(IllegalArgumentException::class.java) {
            mapper.getDataBinder(null, view, R.layout.item_rank)
        }
        assertEquals("The tag for item_rank is invalid. Received: layout/item_game_task_0", wrong.message)
        view.tag = null
        // With no tag at all the mapper fails with a plain RuntimeException, so assertThrows takes
        // the broader type.
        val missing = assertThrows(RuntimeException::class.java) {
            mapper.getDataBinder(null, view, R.layout.item_rank)
        }
        assertEquals("view must have a tag", missing.message)
    }
}
