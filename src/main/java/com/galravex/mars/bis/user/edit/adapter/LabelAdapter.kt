/*
 * Renders one label category per row: its typeName as a title and its typeData entries as a
 * single-choice tag cloud. Entries flagged isSelect are marked selected on each bind. Tapping a
 * tag forwards that entry to the listener registered through addSelectLabelListener. Register the
 * listener before binding, because clicks read the field only at the moment they happen.
 */
package com.galravex.mars.bis.user.edit.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galravex.mars.bis.user.R
import com.galravex.mars.bis.user.entity.LabelBean
import com.galravex.mars.bis.user.entity.LabelBean.TypeDataBean
import com.galravex.mars.bis.user.weight.ISelectLabelListener
import com.galravex.mars.lib.common.utils.LogUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class LabelAdapter(layoutResId: Int) :
    BaseQuickAdapter<LabelBean?, BaseViewHolder>(layoutResId) {

    /**
     * Holds a single listener; registering another replaces it, and while it is null, taps are
     * dropped.
     */
    private var listener: ISelectLabelListener? = null

    fun addSelectLabelListener(listener: ISelectLabelListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: LabelBean?) {
        val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)
        val labelName = holder.getView<TextView>(R.id.tv_label_name)
        val labelData: List<TypeDataBean>? = item?.typeData

        //设置类别名称
        labelName.text = item?.typeName

        val flowLayout = holder.getView<TagFlowLayout>(R.id.label_item_list)
        // Builds a new tag adapter on every bind, so tag views are rebuilt for each row.
        val mTagAdapter = object : TagAdapter<TypeDataBean>(labelData) {
            override fun getView(parent: FlowLayout?, position: Int, t: TypeDataBean?): TextView {
                // Reads from item.typeData rather than the passed t. The bean!! below requires
                // every entry to be non-null.
                val bean: TypeDataBean? = item?.typeData?.get(position)
                val tv: TextView =
                    mLayoutInflater.inflate(R.layout.user_label_flow_item, flowLayout, false) as TextView
                LogUtils.i("LabelAdapter", "当前选中状态: " + bean!!.isSelect)
                tv.text = bean.labelValue
                return tv
            }
        }

        flowLayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // Passes null to the listener when the category has no typeData.
                listener?.selectedLabelData(labelData?.get(position))
                return false
            }
        })

        // Limits each category to one selected tag at a time.
        flowLayout.setMaxSelectCount(1)

        //设置adapter
        flowLayout.adapter = mTagAdapter

        //初始化选中数据，设置默认选项(标识选中的条目)
        var index = 0
        // The index follows the forEach position. For example, entries [false, true] call
        // setSelectedList(1) once.
        labelData?.forEach {
            if (it.isSelect) {
                mTagAdapter.setSelectedList(index)
            }
            index += 1
        }
    }
}
