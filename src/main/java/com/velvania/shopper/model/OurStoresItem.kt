package com.velvania.shopper.model

/**
 * Branch office list; every field may be missing, so callers check each one.
 */
data class OurStoresItem(
    val success: Boolean? = false,
    val data: List<Store>? = null,
    val message: List<MessageItem>? = null
) {
    /**
     * One branch; Gson fills each field by its name, so renaming breaks it.
     */
    data class Store(
        val name: String? = null,
        val address: String? = null,
        val phone: String? = null
    )
}
