package com.velvania.shopper.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State the fragments of one activity share (obtained with ViewModelProviders.of(activity)).
 */
class SharedViewModel : ViewModel() {
    /**
     * The unread notifications; null counts as none. It starts with a value (none yet) so that
     * observers such as My Account build their screen at once.
     */
    val unreadCount = MutableLiveData<List<Any>?>(emptyList())
    val countryChanged = MutableLiveData<String?>()
    val languageChanged = MutableLiveData<String?>()
    val currencyChanged = MutableLiveData<String?>()
}
