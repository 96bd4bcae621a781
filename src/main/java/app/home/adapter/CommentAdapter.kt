/*
 * Builds each comment row in code, a vertical LinearLayout of name, content, time and like count,
 * with no layout file. Binding indents replies by 40dp and writes the name as "nickname 回复
 * replyName" when a reply names its target. Both tap callbacks pass only the adapter position, so
 * the owner updates datas and notifies the adapter itself.
 */
package app.home.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import com.solravo.app.model.comment.Comment

/**
 * The comments of a short video, replies (type 2) indented under their comment. A tap on a row
 * replies to it; a tap on its like count likes or unlikes it.
 */
class CommentAdapter(val context: Context, val datas: MutableList<Comment>) :
    RecyclerView.Adapter<CommentAdapter.CommentHolder>() {
    /**
     * Empty lambdas by default, so taps before a listener is set do nothing.
     */
    private var onItemClickListener: (Int) -> Unit = {}
    private var onLikeClickListener: (Int) -> Unit = {}

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnLikeClickListener(listener: (Int) -> Unit) {
        onLikeClickListener = listener
    }

    override fun getItemCount(): Int = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentHolder = CommentHolder(LinearLayout(context))

    override fun onBindViewHolder(holder: CommentHolder, position: Int) {
        val comment = datas[position]
        // Padding is set for both kinds because holders are recycled; a reused reply row would
        // otherwise keep its indent on a top-level comment.
        holder.itemView.setPadding(if (comment.type == 2) DensityUtils.dp2px(40f) else 0, 0, 0, 0)
        // A reply with an empty or null replayName shows just the nickname, like a top-level
        // comment.
        holder.nameTv.text = if (comment.type == 2 && !comment.replayName.isNullOrEmpty())
            "${comment.nickName} 回复 ${comment.replayName}" else comment.nickName
        holder.contentTv.text = comment.commentContent
        holder.timeTv.text = comment.time
        holder.likeTv.text = comment.likeNumber
        // Reset on every bind for the same recycling reason; only isLike == 1 shows red.
        holder.likeTv.setTextColor(if (comment.isLike == 1) Color.RED else Color.GRAY)
        // adapterPosition is read when the tap happens, so it follows later inserts and removals;
        // it is -1 while the row is being removed.
        holder.itemView.setOnClickListener { onItemClickListener(holder.adapterPosition) }
        holder.likeTv.setOnClickListener { onLikeClickListener(holder.adapterPosition) }
    }

    class CommentHolder(root: LinearLayout) : RecyclerView.ViewHolder(root) {
        val nameTv = TextView(root.context)
        val contentTv = TextView(root.context)
        val timeTv = TextView(root.context)
        val likeTv = TextView(root.context)

        init {
            root.orientation = LinearLayout.VERTICAL
            // Set here because the row is created without a parent, so it has no layout params of
            // its own.
            root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            root.addView(nameTv)
            root.addView(contentTv)
            root.addView(timeTv)
            root.addView(likeTv)
        }
    }
}
