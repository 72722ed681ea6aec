/*
 * Rx error consumer for ContentViewModel.fetchSettingByKey. It clears the loading flag, posts an
 * ErrorState with the message, the operation name and a retry action that reuses this handler's
 * key, then logs a warning.
 */
package com.velvania.shopper.content;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.network.error.ErrorState;
import com.velvania.shopper.util.Logger;

import io.reactivex.functions.Consumer;

final class SettingErrorHandler implements Consumer<Throwable> {
    final ContentViewModel viewModel;
    final String key;

    SettingErrorHandler(ContentViewModel viewModel, String key) {
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public final void accept(Throwable error) {
        this.viewModel.getLoadingLiveData().postValue(false);
        MutableLiveData<ErrorState> errorLiveData = this.viewModel.getErrorLiveData();
        String localizedMessage = error.getLocalizedMessage();
        // A null localized message becomes an empty string before it goes into the ErrorState.
        String message = localizedMessage == null ? "" : localizedMessage;
        // The retry action keeps this handler so it can later reach both the view model and the
        // key.
        SettingRetryAction retryAction = new SettingRetryAction(this);
        errorLiveData.postValue(new ErrorState(message, "getSettingByKey", retryAction));
        Logger.INSTANCE.w(ContentViewModel.tagOf(this.viewModel), "getSettingByKey rx error : " + error.getLocalizedMessage());
    }

}
