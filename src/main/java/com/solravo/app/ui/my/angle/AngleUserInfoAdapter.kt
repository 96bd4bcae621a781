/*
 * Binds each editable profile row to the data list and writes edits back to that list as the user
 * types. Which row is being bound sets its length limit and keyboard type. The row at position 3
 * cannot be typed into: tapping it opens an address picker. The picker fills that row from the
 * chosen province, city and county and refreshes it. A TextWatcher is stored in each EditText's
 * tag so a recycled view never keeps a watcher from an earlier binding.
 */
package com.solravo.app.ui.my.angle

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.util.ResourceUtils
import chihane.jdaddressselector.BottomDialog
import chihane.jdaddressselector.OnAddressSelectedListener
import chihane.jdaddressselector.model.City
import chihane.jdaddressselector.model.County
import chihane.jdaddressselector.model.Province
import chihane.jdaddressselector.model.Street
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.my.AngleUserInfoData
import cn.droidlover.xdroidmvp.cache.SharedPref as PrefsHelper

/**
 * The adapter reads and changes the list it is given in place, so other code holding that list
 * sees the edited values.
 */
class AngleUserInfoAdapter(data: List<AngleUserInfoData>?) :
    BaseQuickAdapter<AngleUserInfoData, BaseViewHolder>(R.layout.item_user_info, data) {

    override fun convert(helper: BaseViewHolder?, item: AngleUserInfoData?) {
        helper?.setText(R.id.keyTv, item?.key)
        helper?.setText(R.id.valueEt, item?.value)
        // Both isShowFlag and isEnable are force-unwrapped, so a null item or null flag throws
        // here.
        helper?.setGone(R.id.flagIv, item?.isShowFlag!!)
        val editText = helper?.getView<EditText>(R.id.valueEt)
        // Limits depend on row position, not on the item. For example, the row at position 1 gets
        // 11 characters and a number keyboard, and any position past 5 gets 10000.
        val maxLength: Int = when (helper?.layoutPosition) {
            0 -> 20
            1 -> 11
            2 -> 18
            3 -> 1000
            4 -> 50
            5 -> 50
            else -> {
                10000
            }
        }
        editText?.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        // Only position 1 is numeric. Every other row allows multi-line text.
        if (helper?.layoutPosition == 1) {
            editText?.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        editText?.isEnabled = item?.isEnable!!
        editText?.setTextColor(ResourceUtils.getColor(if (item?.isEnable!!) R.color.color_balk_999999 else R.color.color_balk_333333))
        // 第4行（地址）只能通过地址选择器填写
        val canEdit = helper?.layoutPosition != 3
        editText?.hint=if(canEdit) "" else "请选择"
        editText?.isLongClickable = canEdit//禁用长按
        editText?.isFocusable = canEdit//禁用获取焦点
        editText?.isFocusableInTouchMode = canEdit
        editText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (!canEdit) {
                    selectAddress()
                }
            }
        })
        (editText?.getTag(R.id.valueEt) as? TextWatcher)?.let { editText?.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The position is read when the text changes, not when the watcher was made. That
                // keeps the write aimed at the row this view shows now.
                data[helper?.layoutPosition!!].value = "$editable"
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

        }
        editText?.addTextChangedListener(watcher)
        // The watcher is saved under the view's own id as the tag key, so the next bind can find
        // it and remove it.
        editText?.setTag(R.id.valueEt, watcher)
    }

    /**
     * Built the first time it is needed, then reused. The address data and listener are set up
     * only once.
     */
    private var dialog: BottomDialog? = null
    private fun selectAddress() {
        if (dialog == null) {
            val areaJson = PrefsHelper.getInstance(App.getContext())
                .getString("address-info", "")
            dialog = BottomDialog(mContext)
            // When no address data is saved, setAddressData is skipped and the dialog stays as
            // created.
            if (!TextUtils.isEmpty(areaJson)) {
                dialog?.setAddressData(areaJson)
            }
            dialog?.setOnAddressSelectedListener(object : OnAddressSelectedListener {
                override fun onAddressSelected(province: Province?, city: City?, county: County?, street: Street?) {
                    // The street is ignored and names are joined with no separator. For example,
                    // province "A", city "B" and county "C" give "ABC".
                    data[3].value = province!!.name + city!!.name + county!!.name
                    // Rebinding row 3 puts the new value into its EditText.
                    notifyItemChanged(3)
                    dialog?.dismiss()
                }

            })
        }
        dialog?.show()

    }
}
