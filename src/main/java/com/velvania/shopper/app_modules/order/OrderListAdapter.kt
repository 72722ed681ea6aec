package com.velvania.shopper.app_modules.order

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.goldenrosestore.R
import com.velvania.shopper.AppPreferences
import com.velvania.shopper.model.OrderItem
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The customer's orders; the return button (a child click) shows only for a returnable order.
 */
class OrderListAdapter(data: MutableList<OrderItem>) :
        BaseQuickAdapter<OrderItem, BaseViewHolder>(R.layout.order_item_list, data) {

    override fun convert(helper: BaseViewHolder, item: OrderItem?) {
        if (item == null) return
        helper.setText(R.id.order_number, item.order_number ?: "")
                .setText(R.id.order_status, item.order_status ?: "")
                .setText(R.id.order_date, item.order_date ?: "")
                .setText(R.id.order_total, "${item.total_price ?: ""} ${item.currency ?: ""}".trim())
                .setGone(R.id.order_return, isReturnable(item))
                .addOnClickListener(R.id.order_return)
    }

    /**
     * The store allows returns (isOrderCanReturn) and the order is at most orderReturnableDay days
     * old; an order without a readable date can't be returned.
     */
    private fun isReturnable(item: OrderItem): Boolean {
        if (!AppPreferences.isOrderCanReturn) return false
        // Only the day.month.year form parses. A null or differently formatted date hides the
        // return button.
        val date = item.order_date?.let {
            runCatching { SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).parse(it) }.getOrNull()
        } ?: return false
        // Whole days elapsed, rounded down. An order 10 days and 23 hours old counts as 10, so it
        // is still returnable with orderReturnableDay of 10.
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - date.time) <= AppPreferences.orderReturnableDay
    }
}
