/*
 * Handles a failed order-return fetch. It clears the loading flag and posts an empty unsuccessful
 * GetOrderReturnResponse, so observers of the return data still receive a value. It then posts an
 * ErrorState tagged "getOrderReturn" whose retry fetches the same order id again.
 */
package com.velvania.shopper.app_modules.order;

import com.velvania.shopper.model.response.GetOrderReturnResponse;
import com.velvania.shopper.network.error.ErrorState;

import io.reactivex.functions.Consumer;

final class GetOrderReturnErrorHandler<T> implements Consumer<Throwable> {

    final OrderViewModel viewModel;
    final String orderId;

    @Override
    public final void accept(Throwable throwable) {
        viewModel.getLoadingLiveData().postValue(false);

        GetOrderReturnResponse response = new GetOrderReturnResponse(false, null, null);
        viewModel.getOrderReturnData().postValue(response);

        String message;
        // A null throwable, or one without a localized message, gives an empty message rather than
        // null.
        if (throwable == null || (message = throwable.getLocalizedMessage()) == null) {
            message = "";
        }

        this.viewModel.getErrorLiveData().postValue(
                new ErrorState(
                        message,
                        "getOrderReturn",
                        new RetryGetOrderReturnAction(this)));
    }

    GetOrderReturnErrorHandler(OrderViewModel viewModel, String orderId) {
        this.viewModel = viewModel;
        this.orderId = orderId;
    }
}
