/*
 * Kotlin function object stored in a content ErrorState; invoking it runs fetchContentById again
 * with the same view model and content id.
 */
package com.velvania.shopper.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ContentRetryAction extends Lambda implements Function0 {

   final ContentErrorHandler errorHandler;

   ContentRetryAction(ContentErrorHandler errorHandler) {
      super(0);
      this.errorHandler = errorHandler;
   }

   public final void retry() {
      this.errorHandler.viewModel.fetchContentById(this.errorHandler.contentId);
   }

   @Override
   public Object invoke() {
      this.retry();
      return Unit.INSTANCE;
   }
}
