package com.velvania.shopper.app_modules.profile

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.goldenrosestore.R
import com.velvania.shopper.model.ProfileItem

/**
 * My Account menu rows. The adapter keeps the list it is given, so the fragment refills that list
 * and calls notifyDataSetChanged.
 */
class ProfileAdapter(data: MutableList<ProfileItem>) :
        BaseQuickAdapter<ProfileItem, BaseViewHolder>(R.layout.screen_item_profile, data) {

    /**
     * A null item returns early, so the recycled row keeps whatever it showed before. A null title
     * or description shows as empty text.
     */
    override fun convert(helper: BaseViewHolder, item: ProfileItem?) {
        if (item == null) return
        // The badge (e.g. the unread count) shows only when there is text; rows are recycled, so
        // both visibilities are always set.
        helper.setImageResource(R.id.profile_item_icon, item.image)
                .setText(R.id.profile_item_title, item.title ?: "")
                .setText(R.id.profile_item_badge, item.description ?: "")
                .setGone(R.id.profile_item_badge, !item.description.isNullOrEmpty())
                .setGone(R.id.profile_item_dot, item.hasMiniOrange)
    }
}
