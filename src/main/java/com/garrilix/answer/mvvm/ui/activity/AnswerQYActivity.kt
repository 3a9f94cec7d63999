/*
 * Hosts one AnswerQYFragment in the R.id.content container. A back press goes to that fragment
 * first. If its canHandleBack reports true, handleBack runs and the default back handling is
 * skipped.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import com.example.library_mvvm.databinding.ActivityReplaceFragmentBinding
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment
import com.garrilix.mvvm.base.BaseDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AnswerQYActivity :
    BaseDbActivity<BaseViewModel, ActivityReplaceFragmentBinding>() {

    private var fragment: AnswerQYFragment? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The fragment is created only when this activity holds none, so a fragment that is
        // already kept is reused.
        if (fragment == null) {
            fragment = AnswerQYFragment()
        }
        fragment?.let { replaceFragment(it, R.id.content) }
    }

    override fun layoutId(): Int {
        return R.layout.activity_replace_fragment
    }

    /**
     * 重写返回按钮事件
     */
    override fun onBackPressed() {
        if (fragment != null && fragment?.canHandleBack() == true) {
            fragment?.handleBack()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the field clears the activity's reference to the fragment once the activity is
        // destroyed.
        fragment = null
    }
}
