package com.velvania.shopper.event

import androidx.fragment.app.Fragment

/**
 * Asks the hosting activity to show [fragment].
 */
data class NavigationEvent(val fragment: Fragment)
