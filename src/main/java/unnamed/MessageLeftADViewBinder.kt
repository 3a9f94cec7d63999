/*
 * Binds an ad message item in a multitype list: each holder inflates chat_group_left_ad_view
 * without attaching it, and binding writes the item's msg into chat_content.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.feed.R
import com.garrilix.feed.chat_group.bean.MessageLeftADBean
import me.drakeet.multitype.ItemViewBinder

class MessageLeftADViewBinder : ItemViewBinder<MessageLeftADBean, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.chat_group_left_ad_view, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageLeftADBean) {
        // The !! throws if the layout lacks chat_content.
        holder.itemView.findViewById<TextView>(R.id.chat_content)!!.text = item.msg
    }
}
