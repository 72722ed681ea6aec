package com.velvania.shopper.app_modules.order;

import i.t;
import i.z.d.k_2;

/**
 * Retry callback for a failed return submission; resubmits the exact model captured by the
 * handler.
 */
final class RetrySetOrderReturnAction extends k_2 implements i.z.c.a {

    final SetOrderReturnErrorHandler errorHandler;

    public final void retry() {
        this.errorHandler.viewModel.submitOrderReturn(this.errorHandler.orderReturn);
    }

    @Override
    public Object invoke() {
        this.retry();
        // Returns the unit value required by the function interface.
        return t.a;
    }

    RetrySetOrderReturnAction(SetOrderReturnErrorHandler errorHandler) {
        super(0);
        this.errorHandler = errorHandler;
    }
}
