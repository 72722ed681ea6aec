/*
 * Cart answer nested three deep: DataBean holds the lines, each line is a ProductsBean, and each
 * line's image is an ImageBean with one URL.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem

/**
 * The cart. Product lines keep the server's snake_case names; numbers are boxed and may be null,
 * except stock, which reads 0 when missing.
 */
data class GetCartResponseItem(
    val success: Boolean? = false,
    val data: DataBean? = null,
    val message: List<MessageItem>? = null
) {
    /**
     * Wraps the line list; products stays null when the answer has none.
     */
    data class DataBean(
        val products: List<ProductsBean>? = null
    ) {
        data class ProductsBean(
            val id: String? = null,
            val title: String? = null,
            val target_currency: String? = null,
            val image: ImageBean? = null,
            val discount_percent: Int? = null,
            @get:JvmName("is_display_discounted_active")
            val is_display_discounted_active: String? = null,
            val price_not_discounted: Double? = null,
            val price_sell: Double? = null,
            val display_vat: String? = null,
            val vat: Int? = null,
            val variant_id: String? = null,
            val min_order_count: Double? = null,
            val stock_increment: Double? = null,
            val stock: Double = 0.0,
            val stock_unit_id: String? = null
        ) {
            /**
             * Only the small image URL is modelled for a cart line.
             */
            data class ImageBean(
                val small: String? = null
            )
        }
    }
}
