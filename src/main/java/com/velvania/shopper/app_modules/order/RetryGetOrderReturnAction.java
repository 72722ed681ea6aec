package com.velvania.shopper.app_modules.order;

import i.t;
import i.z.d.k_2;

/**
 * Retry callback for a failed order-return fetch; invoking it repeats the request with the same
 * order id.
 */
final class RetryGetOrderReturnAction extends k_2 implements i.z.c.a {

    final GetOrderReturnErrorHandler errorHandler;

    public final void retry() {
        this.errorHandler.viewModel.fetchOrderReturn(this.errorHandler.orderId);
    }

    @Override
    public Object invoke() {
        this.retry();
        // Returns the unit value, as the no-argument function interface requires.
        return t.a;
    }

    RetryGetOrderReturnAction(GetOrderReturnErrorHandler errorHandler) {
        super(0);
        this.errorHandler = errorHandler;
    }
}
