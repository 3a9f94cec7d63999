/*
 * Opens a ChatGroupFragment page through BaseReplaceFragmentActivity; only the argument bundle
 * built here reaches the fragment.
 */
package unnamed

import android.app.Activity
import androidx.core.os.bundleOf
import com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity

/** The one legal way into a chat group: its page with the group's type and name. */
object ChatGroupJumpHelper {
    @JvmStatic
    fun jump(activity: Activity?, type: Int?, name: String?) {
        BaseReplaceFragmentActivity.start(ChatGroupFragment().apply {
            // A null type falls back to 1, the name may go in as null, and the legal-jump flag is
            // always true.
            arguments = bundleOf(
                "chat_group_type" to (type ?: 1),
                "chat_group_name" to name,
                "chat_group_is_legal_jump" to true
            )
        }, activity)
    }
}
