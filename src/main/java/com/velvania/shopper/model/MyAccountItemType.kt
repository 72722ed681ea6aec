/*
 * Eleven constants that tell account list entries apart; declaration order fixes each ordinal.
 */
package com.velvania.shopper.model

enum class MyAccountItemType {
    Orders,
    Address,
    LastViewedProducts,
    OurStores,
    Notifications,
    PriceAlarmList,
    StockAlarmList,
    CouponList,
    ContactUs,
    AboutTheApp,
    Exit
}
