/*
 * Exposes order-return fetch and submit to the UI. Each call raises the loading flag and
 * subscribes to the OrderRepository Single on the io scheduler. On success it clears loading and
 * posts the response into a MutableLiveData that the UI reads through a read-only LiveData view.
 * Failures go to GetOrderReturnErrorHandler or SetOrderReturnErrorHandler, which post an empty
 * result and an ErrorState with a retry action. Every subscription is handed to BaseViewModel's
 * addDisposable.
 */
package com.velvania.shopper.app_modules.order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.model.data.OrderReturnModel;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.GetOrderReturnResponse;
import com.velvania.shopper.base.BaseViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class OrderViewModel extends BaseViewModel {

    private final OrderRepository repository;

    private final MutableLiveData<ClassicResponseItem> setOrderReturnData;
    /**
     * Same object as setOrderReturnData, typed as LiveData so public callers can observe it but
     * not post to it.
     */
    private final LiveData<ClassicResponseItem> setOrderReturnResult;

    private final MutableLiveData<GetOrderReturnResponse> orderReturnData;
    private final LiveData<GetOrderReturnResponse> orderReturnResult;

    public OrderViewModel() {
        repository = new OrderRepository();
        setOrderReturnData = new MutableLiveData<>();
        setOrderReturnResult = setOrderReturnData;
        orderReturnData = new MutableLiveData<>();
        orderReturnResult = orderReturnData;
    }

    /**
     * Package-visible so the error handlers can post empty results into the mutable holders.
     */
    final MutableLiveData<GetOrderReturnResponse> getOrderReturnData() { return orderReturnData; }

    final MutableLiveData<ClassicResponseItem> getSetOrderReturnData() { return setOrderReturnData; }

    public final LiveData<GetOrderReturnResponse> getOrderReturnResult() { return orderReturnResult; }

    /**
     * Shows loading; both the success path and the error handler clear it.
     */
    public final void fetchOrderReturn(String orderId) {
        getLoadingLiveData().postValue(true);
        // Subscribes and observes on the same io scheduler, so results are published with
        // postValue from that thread.
        Disposable disposable = repository.getOrderReturn(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    getLoadingLiveData().postValue(false);
                    orderReturnData.postValue(response);
                }, new GetOrderReturnErrorHandler<>(this, orderId));
        addDisposable(disposable);
    }

    public final LiveData<ClassicResponseItem> getSetOrderReturnResult() { return setOrderReturnResult; }

    public final void submitOrderReturn(OrderReturnModel data) {
        getLoadingLiveData().postValue(true);
        Disposable disposable = repository.setOrderReturn(data)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    getLoadingLiveData().postValue(false);
                    setOrderReturnData.postValue(response);
                }, new SetOrderReturnErrorHandler<>(this, data));
        addDisposable(disposable);
    }
}
