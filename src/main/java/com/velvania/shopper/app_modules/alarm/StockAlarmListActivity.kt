package com.velvania.shopper.app_modules.alarm

import com.velvania.goldenrosestore.R

/**
 * The customer's stock alarms: the price alarm screen with the list of type "Stock".
 */
class StockAlarmListActivity : PriceAlarmListActivity() {

    override val titleId = R.string.stock_alarm_list_title

    /**
     * Fills the same alarmListData the base screen observes, so its list and messages apply
     * unchanged.
     */
    override fun fetchAlarms() {
        FetchAlarmListRepository().fetchAlarmList(model.alarmListData, "Stock")
    }
}
