/*
 * Base view model that gives subclasses loading and error LiveData and a lazily created
 * CompositeDisposable for their Rx subscriptions. Subclasses register each subscription through
 * addDisposable, and onCleared disposes all of them when the view model is destroyed.
 */
package com.velvania.shopper.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvania.shopper.network.error.ErrorState;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;

public class BaseViewModel extends ViewModel {
    private final Lazy<CompositeDisposable> disposables;
    private final MutableLiveData<Boolean> loadingLiveData;
    private final MutableLiveData<ErrorState> errorLiveData;

    public BaseViewModel() {
        // The composite is created on the first getValue call, through DisposableFactory.
        this.disposables = LazyKt.lazy(DisposableFactory.INSTANCE);
        this.loadingLiveData = new MutableLiveData<>();
        this.errorLiveData = new MutableLiveData<>();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // This stops every registered subscription, so later results are not posted into a cleared
        // view model; if nothing was ever added, getValue first creates an empty composite.
        this.getDisposables().dispose();
    }

    public final void addDisposable(Disposable disposable) {
        this.getDisposables().add(disposable);
    }

    private final CompositeDisposable getDisposables() {
        return this.disposables.getValue();
    }

    public final MutableLiveData<Boolean> getLoadingLiveData() {
        return this.loadingLiveData;
    }

    public final MutableLiveData<ErrorState> getErrorLiveData() {
        return this.errorLiveData;
    }
}
