/*
 * Product id and time record; all-default parameters give Firebase a no-argument constructor.
 */
package com.velvania.shopper.model

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
data class FirebaseProductModel(val productId: String? = "", val time: Long? = 0)
