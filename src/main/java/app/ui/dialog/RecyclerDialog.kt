/*
 * Shows a caller-supplied RecyclerView adapter in a dialog pinned to the top of the screen. The
 * caller sets adapter, and optionally layoutManager, before createView builds the list with a
 * white corner-gradient background.
 */
package app.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import app.util.GradientUtils
import com.solravo.app.R

public class RecyclerDialog(context: Context, themeResId: Int = R.style.dialog_2) : BaseDialog(context, themeResId) {
    /**
     * This must be assigned before createView runs, because reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    /**
     * This defaults to a vertical LinearLayoutManager; replacing it only matters if done before
     * createView.
     */
    var layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)

    override fun createView(): View {
        val view = RecyclerView(context).apply {
            background = GradientUtils.createCornerGradient("#ffffff", "#ffffff", 0f, 0f, 20f, 20f)
            setPadding(DensityUtils.dp(15f), DensityUtils.dp(20f), DensityUtils.dp(15f), DensityUtils.dp(20f))
            this.layoutManager = this@RecyclerDialog.layoutManager
            this.adapter = this@RecyclerDialog.adapter
        }
        setWidthRatio(1.0)
        setGravity(Gravity.TOP)
        return view
    }
}
