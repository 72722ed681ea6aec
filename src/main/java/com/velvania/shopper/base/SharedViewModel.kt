package com.velvania.shopper.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velvania.shopper.app_modules.notification_center.NotificationStore

/**
 * State the fragments of one activity share (obtained with ViewModelProviders.of(activity)).
 */
class SharedViewModel : ViewModel() {
    /**
     * The unread notifications; null counts as none. It starts with a value (those the push
     * stand-in stored since the notifications page was last opened) so that observers such as My
     * Account build their screen at once.
     */
    val unreadCount = MutableLiveData<List<Any>?>(NotificationStore.unread)
    /**
     * These three start without a value, so their observers run only after a change is posted, not
     * when they first observe.
     */
    val countryChanged = MutableLiveData<String?>()
    val languageChanged = MutableLiveData<String?>()
    val currencyChanged = MutableLiveData<String?>()
}
