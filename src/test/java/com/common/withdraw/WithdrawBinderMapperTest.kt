/*
 * Checks that the module's data binding mapper finds the withdraw success dialog layout by its
 * root tag and binds it. The binding takes the inflated view as its root, clears the tag and
 * exposes the six views under their ids.
 */
package com.common.withdraw

import android.view.LayoutInflater
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WithdrawBinderMapperTest {
    @Test
    fun bindsTheSuccessDialogFoundByItsTag() {
        // Inflated with no parent, as a dialog's content view would be before binding.
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.dialog_withdraw_success_new, null)
        val mapper = DataBinderMapperImpl()
        // DataBindingUtil.bind(contentView) asks the mapper for the layout by the root's tag first.
        val layoutId = mapper.getLayoutId(view.tag as String)
        assertEquals(R.layout.dialog_withdraw_success_new, layoutId)
        val binding = mapper.getDataBinder(null, view, layoutId) as DialogWithdrawSuccessNewBinding
        assertSame(view, binding.root)
        // Binding consumes the layout tag, so the root's tag is null afterwards.
        assertNull(view.tag)
        binding.apply {
            // Each binding field must hold the view with the matching id, in the same order as the
            // id list.
            assertEquals(
                listOf(R.id.money_tv, R.id.code_tv, R.id.tip_tv, R.id.subtitle_tv, R.id.close_iv, R.id.code_iv),
                listOf(moneyTv.id, codeTv.id, tipTv.id, subtitleTv.id, closeIv.id, codeIv.id)
            )
        }
    }
}
