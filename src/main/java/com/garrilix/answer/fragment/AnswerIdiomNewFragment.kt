/*
 * Hosts the answer game in its "normal" mode: the child fragment manager places an
 * AnswerQYFragment into R.id.content.
 */
package com.garrilix.answer.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment

/** The answer page outside the challenge: the answer page's game in mode "normal", without levels. */
class AnswerIdiomNewFragment : Fragment(R.layout.activity_replace_fragment) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Skipped after a restore, where the child manager brings back its own fragment; replacing
        // it would drop that fragment's state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.content, AnswerQYFragment().apply { arguments = bundleOf("mode" to "normal") })
                .commit()
        }
    }
}
