/*
 * Kotlin function object stored in a setting ErrorState; invoking it runs fetchSettingByKey again
 * with the same view model and key.
 */
package com.velvania.shopper.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SettingRetryAction extends Lambda implements Function0 {

   final SettingErrorHandler errorHandler;

   SettingRetryAction(SettingErrorHandler errorHandler) {
      super(0);
      this.errorHandler = errorHandler;
   }

   public final void retry() {
      this.errorHandler.viewModel.fetchSettingByKey(this.errorHandler.key);
   }

   @Override
   public Object invoke() {
      this.retry();
      return Unit.INSTANCE;
   }
}
