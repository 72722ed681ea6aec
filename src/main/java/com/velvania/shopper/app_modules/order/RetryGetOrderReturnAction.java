/*
 * Retry callback that GetOrderReturnErrorHandler stores in the ErrorState. Invoking it calls
 * fetchOrderReturn on the handler's view model with the same order id, then returns Unit as a
 * Kotlin Function0 requires.
 */
package com.velvania.shopper.app_modules.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RetryGetOrderReturnAction extends Lambda implements Function0 {

    final GetOrderReturnErrorHandler errorHandler;

    public final void retry() {
        this.errorHandler.viewModel.fetchOrderReturn(this.errorHandler.orderId);
    }

    @Override
    public Object invoke() {
        this.retry();
        return Unit.INSTANCE;
    }

    RetryGetOrderReturnAction(GetOrderReturnErrorHandler errorHandler) {
        super(0);
        this.errorHandler = errorHandler;
    }
}
