/*
 * Binds a left-side text message in a multitype list as the name, a full-width colon, then the
 * message.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.feed.R
import com.garrilix.feed.chat_group.bean.MessageLeftTextBean
import me.drakeet.multitype.ItemViewBinder

class MessageLeftTextViewBinder : ItemViewBinder<MessageLeftTextBean, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.chat_group_left_text_view, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageLeftTextBean) {
        // Null parts become empty: name "A" with a null msg gives "A：", and both null give just
        // the colon.
        holder.itemView.findViewById<TextView>(R.id.chat_content)!!.text = "${item.name ?: ""}：${item.msg ?: ""}"
    }
}
