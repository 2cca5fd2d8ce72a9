/*
 * List adapter for the language settings screen, showing each language's name and its selection
 * mark.
 */
package com.galravex.mars.bis.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galravex.mars.bis.user.R
import com.galravex.mars.bis.user.entity.LanguageSettingData

/**
 * One row per app language; only the selected row shows the check mark.
 */
class LanguageSettingAdapter :
    BaseQuickAdapter<LanguageSettingData, BaseViewHolder>(R.layout.app_language_setting_item) {

    override fun convert(holder: BaseViewHolder, item: LanguageSettingData) {
        holder.setText(R.id.tv_language_name, item.name)
        // setVisible hides the mark without removing it, so unselected rows keep the same layout.
        holder.setVisible(R.id.iv_language_select, item.isSelect)
    }
}
