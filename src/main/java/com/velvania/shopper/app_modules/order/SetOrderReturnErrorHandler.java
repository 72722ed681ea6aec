/*
 * Handles a failed order-return submission. It clears the loading flag and posts a newly
 * constructed ClassicResponseItem to the submit-result data, so observers still get a value. It
 * then posts an ErrorState tagged "setOrderReturn" whose retry resubmits the same model.
 */
package com.velvania.shopper.app_modules.order;

import com.velvania.shopper.model.data.OrderReturnModel;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.network.error.ErrorState;

import io.reactivex.functions.Consumer;

final class SetOrderReturnErrorHandler<T> implements Consumer<Throwable> {

    final OrderViewModel viewModel;
    final OrderReturnModel orderReturn;

    @Override
    public final void accept(Throwable throwable) {
        viewModel.getLoadingLiveData().postValue(false);
        ClassicResponseItem response = new ClassicResponseItem();
        viewModel.getSetOrderReturnData().postValue(response);

        String message;
        // A null throwable, or one with no localized message, gives an empty message instead of
        // null.
        if (throwable == null || (message = throwable.getLocalizedMessage()) == null) {
            message = "";
        }

        viewModel.getErrorLiveData().postValue(
                new ErrorState(
                        message,
                        "setOrderReturn",
                        new RetrySetOrderReturnAction(this)));
    }

    SetOrderReturnErrorHandler(OrderViewModel viewModel, OrderReturnModel orderReturn) {
        this.viewModel = viewModel;
        this.orderReturn = orderReturn;
    }
}
