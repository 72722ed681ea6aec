/*
 * Exposes two LiveData holders that repositories fill asynchronously. fetchPriceAlarms asks
 * FetchAlarmListRepository to load the price alarm list into alarmListData. deleteAlarm asks
 * DeleteAlarmRepository to delete one alarm and posts the outcome into priceAlarmData. Observers
 * attach through the getters, and each call builds a fresh repository.
 */
package com.velvania.shopper.app_modules.alarm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.FetchAlarmListResponseItem;

public final class AlarmViewModel extends ViewModel {
    private MutableLiveData<FetchAlarmListResponseItem> alarmListData = new MutableLiveData<>();
    private MutableLiveData<ClassicResponseItem> priceAlarmData = new MutableLiveData<>();

    public final MutableLiveData<FetchAlarmListResponseItem> getAlarmListData() {
        return alarmListData;
    }

    public final MutableLiveData<ClassicResponseItem> getPriceAlarmData() {
        return priceAlarmData;
    }

    public final  void fetchPriceAlarms() {
        FetchAlarmListRepository repository = new FetchAlarmListRepository();
        // "Price" is sent as the AlarmType parameter, so only price alarms are requested.
        repository.fetchAlarmList(this.alarmListData, "Price");
    }

    public final void deleteAlarm(final String alarmId) {
        DeleteAlarmRepository repository = new DeleteAlarmRepository();
        repository.deleteAlarm(alarmId, priceAlarmData);
    }
}
