/*
 * Holds two strings built from the app's string resources at construction, plus a comment that
 * notifies data binding each time it is assigned.
 */
package com.velvania.shopper.model

import androidx.databinding.BaseObservable
import com.velvania.goldenrosestore.R
import com.velvania.shopper.VelvaniaApplication

/**
 * The default values call getAppContext, so it must be ready before construction.
 */
data class AboutAppItem(
    val app_version: String =
        VelvaniaApplication.getAppContext().getString(R.string.version_desc) + " 2.14.0",
    val app_desc: String = VelvaniaApplication.getAppContext().getString(R.string.app_domain_name) + " " +
            VelvaniaApplication.getAppContext().getString(R.string.android_app)
) : BaseObservable() {

    var comment: String = ""
        set(value) {
            field = value
            // data binding id of this property
            notifyPropertyChanged(5)
        }
}
