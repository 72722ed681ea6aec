/*
 * Retry callback that SetOrderReturnErrorHandler stores in the ErrorState. Invoking it calls
 * submitOrderReturn on the handler's view model with the same OrderReturnModel, then returns Unit
 * as a Kotlin Function0 requires.
 */
package com.velvania.shopper.app_modules.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RetrySetOrderReturnAction extends Lambda implements Function0 {

    final SetOrderReturnErrorHandler errorHandler;

    public final void retry() {
        this.errorHandler.viewModel.submitOrderReturn(this.errorHandler.orderReturn);
    }

    @Override
    public Object invoke() {
        this.retry();
        return Unit.INSTANCE;
    }

    RetrySetOrderReturnAction(SetOrderReturnErrorHandler errorHandler) {
        super(0);
        this.errorHandler = errorHandler;
    }
}
