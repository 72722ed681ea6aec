package com.velvania.shopper.app_modules.order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;

import com.velvania.shopper.model.data.OrderReturnModel;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.GetOrderReturnResponse;
import com.velvania.shopper.base.BaseViewModel;

public final class OrderViewModel extends BaseViewModel {

    private final OrderRepository repository;

    private final p<ClassicResponseItem> setOrderReturnData;
    private final LiveData<ClassicResponseItem> setOrderReturnResult;

    private final p<GetOrderReturnResponse> orderReturnData;
    private final LiveData<GetOrderReturnResponse> orderReturnResult;

    public OrderViewModel() {
        repository = new OrderRepository();
        setOrderReturnData = new p<>();
        setOrderReturnResult = setOrderReturnData;
        orderReturnData = new p<>();
        orderReturnResult = orderReturnData;
    }

    final p<GetOrderReturnResponse> getOrderReturnData() { return orderReturnData; }

    final p<ClassicResponseItem> getSetOrderReturnData() { return setOrderReturnData; }

    public final LiveData<GetOrderReturnResponse> getOrderReturnResult() { return orderReturnResult; }

    /**
     * Shows loading; the success path here does not clear it, only the error handler sets it
     * false.
     */
    public final void fetchOrderReturn(String orderId) {
        getLoadingLiveData().j(true);
        // Subscribes and observes on the same scheduler, so results are set with j from that
        // thread as the code stands.
        g.d.y.c_2 disposable = repository.getOrderReturn(orderId)
                .m(g.d.f0.a.b())
                .h(g.d.f0.a.b())
                .k(response ->
                        orderReturnData.j(response), new GetOrderReturnErrorHandler<>(this, orderId));
        // Registered so the subscription is disposed with the view model.
        addDisposable(disposable);
    }

    public final LiveData<ClassicResponseItem> getSetOrderReturnResult() { return setOrderReturnResult; }

    /**
     * Loading is cleared on both success and error for this call.
     */
    public final void submitOrderReturn(OrderReturnModel data) {
        getLoadingLiveData().j(true);
        g.d.y.c_2 disposable = repository.setOrderReturn(data)
                .m(g.d.f0.a.b())
                .h(g.d.f0.a.b())
                .k(response -> {
                    getLoadingLiveData().j(false);
                    setOrderReturnData.j(response);
                }, new SetOrderReturnErrorHandler<>(this, data));
        addDisposable(disposable);
    }
}
