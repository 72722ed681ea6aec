package com.velvania.shopper.app_modules.app_info

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.goldenrosestore.R

/**
 * Rows of the info pages' lists: a title, a text and a detail line that [texts] picks from an item.
 */
class InfoItemAdapter<T>(list: List<T>, private val texts: (T) -> Triple<String?, String?, String?>) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.info_item, list) {

    override fun convert(helper: BaseViewHolder, item: T) {
        // Any of the three may be null. All three are set on every bind, so a recycled row never
        // keeps an old text.
        val (title, text, detail) = texts(item)
        helper.setText(R.id.item_title, title).setText(R.id.item_text, text).setText(R.id.item_detail, detail)
    }
}
