/*
 * Renders a list of article entries as one of four card kinds: plain text, single image, image
 * grid or video. Each entry is wrapped in ViewType. getItemViewType passes each entry's type code
 * to onCreateViewHolder, which picks the layout and holder. onBindViewHolder reads the same code
 * again and casts the holder to match. On every card, tapping the text copies it to the clipboard,
 * and tapping share reports the entry through OnShareClickListener. Image and video cards size
 * their preview from the entry's width and height strings. The adapter reads the caller-owned
 * datas list directly, so changes to that list must be followed by the matching notify call.
 */
package app.material.article

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scrat.app.selectorlibrary.activity.ImagePreviewActivity
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.MaterialContent
import com.solravo.app.model.ViewType
import com.solravo.app.model.bean.VideoInfo
import com.solravo.app.ui.video.VideoPlayActivity
import com.solravo.app.widget.RoundImageView

import de.hdodenhof.circleimageview.CircleImageView

import app.core.copyClipboard
import app.ui.GridSpacingDecoration2
import app.util.DensityUtils
import app.util.ImageLoader2

/**
 * 文案模式适配器
 */
class MaterialAdapter(val context: Context, val datas: MutableList<ViewType<MaterialContent>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The click lambdas read this property when they run, not when the card is bound, so assigning
     * it later still affects cards already on screen. The default does nothing, so no null check
     * is needed.
     */
    var OnShareClickListener: ((ViewType<MaterialContent>) -> Unit) = {}

    /**
     * The size comes straight from datas, so positions passed to the other methods index that
     * list.
     */
    override fun getItemCount(): Int = datas.size

    /**
     * Views are looked up once, when the holder is created, so each later bind reuses them instead
     * of searching the layout again.
     */
    class TextHolder(view: View) : RecyclerView.ViewHolder(view) {
        val userPhoto = itemView.findViewById<CircleImageView>(R.id.userPhoto)
        val userName = itemView.findViewById<TextView>(R.id.userName)
        val date = itemView.findViewById<TextView>(R.id.date)
        val articleText = itemView.findViewById<TextView>(R.id.articleText)
        val share = itemView.findViewById<TextView>(R.id.share)
    }

    /**
     * Same as the text card, plus the single preview image.
     */
    class TextImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val userPhoto = itemView.findViewById<CircleImageView>(R.id.userPhoto)
        val userName = itemView.findViewById<TextView>(R.id.userName)
        val date = itemView.findViewById<TextView>(R.id.date)
        val articleText = itemView.findViewById<TextView>(R.id.articleText)
        val share = itemView.findViewById<TextView>(R.id.share)
        val pic = itemView.findViewById<RoundImageView>(R.id.pic)
    }

    /**
     * videoClick is the tappable area that opens the player, and videoImage shows the cover frame.
     */
    class TextVideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val userPhoto = itemView.findViewById<CircleImageView>(R.id.userPhoto)
        val userName = itemView.findViewById<TextView>(R.id.userName)
        val date = itemView.findViewById<TextView>(R.id.date)
        val articleText = itemView.findViewById<TextView>(R.id.articleText)
        val share = itemView.findViewById<TextView>(R.id.share)
        val videoImage = itemView.findViewById<RoundImageView>(R.id.videoImage)
        val videoClick = itemView.findViewById<RelativeLayout>(R.id.videoClick)
    }

    /**
     * rcy is a nested list that shows the images in a grid.
     */
    class TextImagesHolder(view: View) : RecyclerView.ViewHolder(view) {
        val userPhoto = itemView.findViewById<CircleImageView>(R.id.userPhoto)
        val userName = itemView.findViewById<TextView>(R.id.userName)
        val date = itemView.findViewById<TextView>(R.id.date)
        val articleText = itemView.findViewById<TextView>(R.id.articleText)
        val share = itemView.findViewById<TextView>(R.id.share)
        val rcy = itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcy)
    }

    /**
     * onBindViewHolder branches on the same getViewType value, which keeps each holder cast
     * matched to the layout inflated for it.
     */
    override fun getItemViewType(position: Int): Int = datas[position].getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Code 2 means a single image, 3 an image grid and 4 a video; any other code gets the text
        // card. The branches in onBindViewHolder must use the same codes.
        val holder = when (viewType) {
            2 -> {

                // attachToRoot is false because RecyclerView attaches the view itself. Passing
                // parent still lets the layout's params resolve.
                val view = LayoutInflater.from(context).inflate(R.layout.item_article_image, parent, false)

                TextImageHolder(view)
            }

            3 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_article_images, parent, false)

                TextImagesHolder(view)
            }

            4 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_article_video, parent, false)

                TextVideoHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_article_text, parent, false)

                TextHolder(view)
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = datas[position]
        val data = viewType.getT()

        when (viewType.getViewType()) {
            2 -> {
                //单图
                holder as TextImageHolder

                holder.articleText.text = data.content
                // The text is copied through the copyClipboard extension on the content string.
                holder.articleText.setOnClickListener {
                    data.content.copyClipboard(context)
                }

                holder.share.setOnClickListener {
                    OnShareClickListener(viewType)
                }

                holder.userName.text = data.auth
                holder.date.text = data.public_time

                ImageLoader2.getInstance().loadImage(context, data.auth_head, holder.userPhoto)

                //预览大图
                val layoutParams = holder.pic.layoutParams as LinearLayout.LayoutParams

                // The cast above requires pic's parent in item_article_image to be a LinearLayout.
                val pic = holder.pic

                // compare the sizes as numbers, not as text
                val imgWidth = data.width.toIntOrNull() ?: 0
                // Empty or non-numeric sizes become 0, which sends the image to the square branch
                // below.
                val imgHeight = data.height.toIntOrNull() ?: 0

                var default = R.drawable.default_material_square_pic
                // A landscape image spans the screen width minus 48dp, and its height keeps the
                // aspect ratio. For example, a 1080px screen at density 3 gives 1080 - 144 =
                // 936px; an 800x600 image then gets 936*600/800 = 702px. Integer division
                // truncates.
                if (imgWidth > imgHeight) {
                    layoutParams.width = App.screenWidth - DensityUtils.dpToPx(48f)
                    layoutParams.height = (layoutParams.width * imgHeight) / imgWidth

                    default = R.drawable.default_material_horizontal_pic
                } else if (imgWidth < imgHeight && imgWidth > 0) {

                    layoutParams.width = DensityUtils.dpToPx(185f)
                    layoutParams.height = (layoutParams.width * imgHeight) / imgWidth

                    default = R.drawable.default_material_rect_pic
                } else {
                    layoutParams.width = DensityUtils.dpToPx(200f)
                    layoutParams.height = layoutParams.width
                }

                // This expects at least one URL in img. The placeholder matches the shape chosen
                // above.
                ImageLoader2.getInstance().loadWithPlaceholder(pic.context, data.img[0], pic, default)

                pic.setOnClickListener {
                    // The preview opens at index 0. The cast requires the view's context to be a
                    // BaseActivity.
                    ImagePreviewActivity.show(pic.context as BaseActivity<*>, 0, data.img as ArrayList<String>, 0)
                }
            }
            3 -> {

                //多图
                holder as TextImagesHolder

                // A new three-column grid manager is set on each bind, replacing the one from the
                // last use of the holder.
                holder.rcy.layoutManager = GridLayoutManager(context, 3)

                val topSpace = DensityUtils.dpToPx(4f)

                // Spacing is added only when no decoration exists yet, so a recycled holder does
                // not stack 4dp gaps on every bind.
                if (holder.rcy.itemDecorationCount > 0) {
                    val findItemDecorationAt = holder.rcy.getItemDecorationAt(0)
                    if (findItemDecorationAt == null) {
                        holder.rcy.addItemDecoration(GridSpacingDecoration2(topSpace, topSpace, false))
                    }
                } else {
                    holder.rcy.addItemDecoration(GridSpacingDecoration2(topSpace, topSpace, false))
                }

                // A new PicAdapter is created for each bind, holding only this entry's images.
                val adapter = PicAdapter(data.img)
                holder.rcy.adapter = adapter

                // The tapped grid position becomes the preview's starting index.
                adapter.setOnItemClickListener { adapter, view, position ->

                    ImagePreviewActivity.show(context as BaseActivity<*>, 0, data.img as ArrayList<String>, position)
                }

                holder.articleText.text = data.content
                holder.articleText.setOnClickListener {
                    data.content.copyClipboard(context)
                }

                holder.share.setOnClickListener {
                    OnShareClickListener(viewType)
                }

                holder.userName.text = data.auth
                holder.date.text = data.public_time

                ImageLoader2.getInstance().loadImage(context, data.auth_head, holder.userPhoto)
            }
            4 -> {

                //视频
                holder as TextVideoHolder

                holder.articleText.text = data.content
                holder.articleText.setOnClickListener {
                    data.content.copyClipboard(context)
                }

                holder.userName.text = data.auth
                holder.date.text = data.public_time

                // Unlike the other cards, share first copies the text and then notifies the
                // listener.
                holder.share.setOnClickListener {
                    data.content.copyClipboard(context)

                    OnShareClickListener(viewType)
                }

                holder.videoClick.setOnClickListener {

                    // VideoInfo is built at tap time, with width and height passed through as
                    // strings.
                    val videoInfo = VideoInfo()
                    videoInfo.setUrl(data.video)
                    videoInfo.setWidth(data.width)
                    videoInfo.setHeight(data.height)

                    VideoPlayActivity.start(context, videoInfo)

                }

                ImageLoader2.getInstance().loadImage(context, data.auth_head, holder.userPhoto)

                // The cast requires videoImage's parent in item_article_video to be a
                // RelativeLayout.
                val layoutParams = holder.videoImage.layoutParams as RelativeLayout.LayoutParams

                // Here only empty strings fall back to 0. Non-numeric text makes toInt throw
                // NumberFormatException.
                val width = if (data.width.isEmpty()) 0 else data.width.toInt()
                val height = if (data.height.isEmpty()) 0 else data.height.toInt()

                if (width > height) {
                    layoutParams.width = App.screenWidth - DensityUtils.dpToPx(48f)
                    layoutParams.height = (layoutParams.width * height) / width
                } else if (width < height && width > 0) {

                    // Portrait videos get a fixed 200dp width, and the height is scaled by the
                    // ratio.
                    layoutParams.width = DensityUtils.dpToPx(200f)
                    layoutParams.height = (layoutParams.width * height) / width

                } else {
                    layoutParams.width = DensityUtils.dpToPx(200f)
                    layoutParams.height = layoutParams.width
                }

                // The cover comes from video_img, not from the img list.
                ImageLoader2.getInstance().loadImage(context, data.video_img, holder.videoImage)

                // This replaces the share listener set above with the same copy-then-notify
                // behaviour.
                holder.share.setOnClickListener {
                    data.content.copyClipboard(context)

                    OnShareClickListener(viewType)
                }
            }
            else -> {
                //文字
                holder as TextHolder
                holder.articleText.text = data.content
                holder.articleText.setOnClickListener {
                    data.content.copyClipboard(context)
                }

                holder.share.setOnClickListener {
                    OnShareClickListener(viewType)
                }

                holder.userName.text = data.auth
                holder.date.text = data.public_time

                // Only the text card loads the avatar with a placeholder, wo_no, shown until the
                // image arrives.
                ImageLoader2.getInstance().loadWithPlaceholder(context, data.auth_head, holder.userPhoto, R.drawable.wo_no)
            }
        }
    }
}
