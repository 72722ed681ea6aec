/*
 * Rx error consumer for ContentViewModel.fetchContentById. It clears the loading flag, posts an
 * ErrorState that carries the error message, the operation name and a retry action built from this
 * handler, then logs a warning.
 */
package com.velvania.shopper.content;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.network.error.ErrorState;
import com.velvania.shopper.util.Logger;

import io.reactivex.functions.Consumer;

final class ContentErrorHandler implements Consumer<Throwable> {
    final ContentViewModel viewModel;
    final String contentId;

    ContentErrorHandler(ContentViewModel viewModel, String contentId) {
        this.viewModel = viewModel;
        this.contentId = contentId;
    }

    @Override
    public final void accept(Throwable error) {
        this.viewModel.getLoadingLiveData().postValue(false);
        MutableLiveData<ErrorState> errorLiveData = this.viewModel.getErrorLiveData();
        String localizedMessage = error.getLocalizedMessage();
        // A null localized message becomes an empty string before it goes into the ErrorState.
        String message = localizedMessage == null ? "" : localizedMessage;
        // The retry action keeps this handler so it can reach both the view model and the content
        // id.
        ContentRetryAction retryAction = new ContentRetryAction(this);
        errorLiveData.postValue(new ErrorState(message, "getContentById", retryAction));
        Logger.INSTANCE.w(ContentViewModel.tagOf(this.viewModel), "getContentById rx error : " + error.getLocalizedMessage());
    }
}
