/*
 * Loads addresses from the repository and keeps a filtered copy. loadAddresses raises the base
 * loading LiveData, then on an io thread replaces the addresses list with the entries whose status
 * is "1" and posts the unfiltered response. On error it empties the list and posts a response
 * whose success is FALSE, so observers always get a value.
 */
package com.velvania.shopper.app_modules.address;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.model.data.AddressModel;
import com.velvania.shopper.model.response.GetAddressesResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AddressListViewModel
        extends BaseViewModel {
    private final AddressRepository repository = new AddressRepository();
    private final ArrayList<AddressModel> addresses = new ArrayList();
    private final MutableLiveData<GetAddressesResponse> addressesResponse = new MutableLiveData();
    /**
     * The same object as addressesResponse, assigned in the constructor and typed as read-only
     * LiveData.
     */
    private final LiveData<GetAddressesResponse> addressesLiveData;

    public final ArrayList<AddressModel> getAddresses() {
        return this.addresses;
    }

    public final LiveData<GetAddressesResponse> getAddressesLiveData() {
        return this.addressesLiveData;
    }

    public final void loadAddresses() {
        this.getLoadingLiveData().postValue(Boolean.TRUE);
        Disposable disposable = this.repository.getAddresses().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<GetAddressesResponse>() {
            @Override
            public final void accept(GetAddressesResponse response) {
                AddressListViewModel.this.getLoadingLiveData().postValue(Boolean.FALSE);
                // Cleared before filtering so each response replaces rather than extends the list;
                // a null response or null data leaves it empty.
                AddressListViewModel.this.getAddresses().clear();
                if (response != null) {
                    Iterable data = response.getData();
                    if (data != null) {
                        // Keep only active addresses
                        for (AddressModel model : (Iterable<AddressModel>) data) {
                            // Example: entries with statuses "1", "0" and null keep only the
                            // first; null entries are dropped too.
                            if (Intrinsics.areEqual(model != null ? model.getStatus() : null, "1")) {
                                AddressListViewModel.this.getAddresses().add(model);
                            }
                        }
                    }
                }
                // Observers get the raw response, filtered-out entries included, so addresses can
                // hold fewer items than its data.
                addressesResponseOf(AddressListViewModel.this).postValue(response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                AddressListViewModel.this.getLoadingLiveData().postValue(Boolean.FALSE);
                // Publish a failed response so observers can react
                GetAddressesResponse fakeModel = new GetAddressesResponse(Boolean.FALSE, null, null);
                AddressListViewModel.this.getAddresses().clear();
                addressesResponseOf(AddressListViewModel.this).postValue(fakeModel);
            }
        });
        this.addDisposable(disposable);
    }

    /**
     * Static accessor the anonymous callbacks use to reach the private addressesResponse; its
     * return type is raw.
     */
    public static final MutableLiveData addressesResponseOf(AddressListViewModel viewModel) {
        return viewModel.addressesResponse;
    }

    public AddressListViewModel() {
        this.addressesLiveData = (LiveData) this.addressesResponse;
    }
}
