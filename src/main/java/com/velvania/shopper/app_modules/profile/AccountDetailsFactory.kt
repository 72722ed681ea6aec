package com.velvania.shopper.app_modules.profile

import androidx.fragment.app.Fragment

/**
 * Builds the account details page that the account header opens.
 */
object AccountDetailsFactory {
    /**
     * Each call builds a new fragment; nothing is cached, so every opening loads the customer
     * again.
     */
    fun create(): Fragment = AccountDetailsFragment()
}
