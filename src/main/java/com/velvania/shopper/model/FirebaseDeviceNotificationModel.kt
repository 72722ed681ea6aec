/*
 * Device notification record for Firebase Realtime Database; unknown stored fields are ignored
 * when reading.
 */
package com.velvania.shopper.model

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
data class FirebaseDeviceNotificationModel(
    val name: String, val email: String,
    val fcmToken: String,
    val allowedNotification: Boolean,
    val platform: String = "Android",
    val lastLaunchDate:String
)
