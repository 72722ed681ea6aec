/*
 * View model that sends a customer information update with Kvkk set to 1 and publishes the
 * response. confirmKvkk sets the loading flag and subscribes on io while observing on the Android
 * main thread, so both consumers can use setValue directly. On success it clears loading and
 * publishes the response to customerInfo; on error it clears loading, publishes an ErrorState
 * whose retry action calls confirmKvkk again, and logs a warning.
 */
package com.velvania.shopper.content;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.ApiParams;
import com.velvania.shopper.model.response.GetCustomerInformationRespose;
import com.velvania.shopper.network.ApiClient;
import com.velvania.shopper.network.error.ErrorState;
import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.util.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class KvkkViewModel extends BaseViewModel {
    private final String tag;
    private final MutableLiveData<GetCustomerInformationRespose> customerInfo;

    public KvkkViewModel() {
        this.tag = KvkkViewModel.class.getSimpleName();
        this.customerInfo = new MutableLiveData<>();
    }

    /**
     * Must be called on the main thread, because LiveData.setValue is used before the request
     * starts.
     */
    public final void confirmKvkk() {
        this.getLoadingLiveData().setValue(true);
        HashMap<String, Object> param = ApiParams.Companion.getDefaultParams();
        JSONObject data = new JSONObject();
        try {
            // Unlike the add-to-cart request, data here is a single JSON object, not an array; a
            // JSONException is rethrown unchecked.
            data.put("Kvkk", 1);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        param.put("data", data);
        // The disposable is registered below, so onCleared stops a confirmation that is still
        // pending.
        Disposable disposable = ApiClient.INSTANCE.getRxService().updateCustomerInformation(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GetCustomerInformationRespose>() {
            @Override
            public final void accept( GetCustomerInformationRespose response) {
                KvkkViewModel.this.getLoadingLiveData().setValue(false);
                KvkkViewModel.this.getCustomerInfo().setValue(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept( Throwable error) {
                KvkkViewModel.this.getLoadingLiveData().setValue(false);
                MutableLiveData<ErrorState> errorLiveData = KvkkViewModel.this.getErrorLiveData();
                String localizedMessage = error.getLocalizedMessage();

                // Retries the confirmation when invoked from the error state.
                final class RetryAction extends Lambda implements Function0 {
                    public final void retry() {
                        KvkkViewModel.this.confirmKvkk();
                    }

                    @Override
                    public Object invoke() {
                        this.retry();
                        return Unit.INSTANCE;
                    }

                    RetryAction() {
                        super(0);
                    }
                }

                errorLiveData.setValue(new ErrorState(localizedMessage, "confirmKvkk", new RetryAction()));
                Logger.INSTANCE.w(KvkkViewModel.tagOf(KvkkViewModel.this), "confirm Kvkk rx error : " + error.getLocalizedMessage());
            }
        });
        this.addDisposable(disposable);
    }

    /**
     * Static accessor that lets the error consumer read the private tag for logging.
     */
    public static final String tagOf(KvkkViewModel viewModel) {
        return viewModel.tag;
    }

    public final MutableLiveData<GetCustomerInformationRespose> getCustomerInfo() {
        return this.customerInfo;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
