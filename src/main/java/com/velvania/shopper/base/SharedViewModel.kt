package com.velvania.shopper.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State the fragments of one activity share (obtained with ViewModelProviders.of(activity)).
 */
class SharedViewModel : ViewModel() {
    /**
     * The unread notifications; null counts as none.
     */
    val unreadCount = MutableLiveData<List<Any>?>()
    val countryChanged = MutableLiveData<String?>()
    val languageChanged = MutableLiveData<String?>()
    val currencyChanged = MutableLiveData<String?>()
}
