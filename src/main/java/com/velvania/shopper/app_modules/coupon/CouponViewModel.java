/*
 * Loads the coupon list for the UI. loadCoupons posts a loading flag, subscribes to
 * CouponRepository's Single on the io scheduler, and on success or failure clears the flag and
 * posts a response to a MutableLiveData. Observers read that same object through getResponseData
 * as a read-only LiveData, where a failure arrives as a response built with false and two nulls.
 * The subscription is registered through BaseViewModel's addDisposable.
 */
package com.velvania.shopper.app_modules.coupon;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.model.response.GetCouponListResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class CouponViewModel extends BaseViewModel {
   private final LiveData<GetCouponListResponse> responseData;
   private final MutableLiveData<GetCouponListResponse> mutableResponse;
   private final CouponRepository repository;

   /**
    * Static accessor used by the anonymous consumers below to reach the private mutableResponse.
    */
   public static final MutableLiveData getMutableResponse(CouponViewModel viewModel) {
      return viewModel.mutableResponse;
   }

   public final void loadCoupons() {
      // Loading is set true before subscribing, and both result paths clear it before posting
      // their response.
      this.getLoadingLiveData().postValue(true);
      // The request runs and its result is delivered on background schedulers, so the LiveData
      // updates go through postValue, which is safe off the main thread.
      Disposable disposable = this.repository.getCouponList().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<GetCouponListResponse>() {
         @Override
         public final void accept(GetCouponListResponse response) {
            CouponViewModel.this.getLoadingLiveData().postValue(false);
            CouponViewModel.getMutableResponse(CouponViewModel.this).postValue(response);
         }
      }, new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable throwable) {
            CouponViewModel.this.getLoadingLiveData().postValue(false);
            // a failed request is reported as an unsuccessful response
            GetCouponListResponse response = new GetCouponListResponse(false, null, null);
            CouponViewModel.getMutableResponse(CouponViewModel.this).postValue(response);
         }
      });
      // Each call starts a separate request and adds its own disposable, so calling twice gives
      // two responses in whatever order they finish.
      this.addDisposable(disposable);
   }

   public final LiveData<GetCouponListResponse> getResponseData() {
      return this.responseData;
   }

   public CouponViewModel() {
      CouponViewModel.class.getSimpleName();
      this.repository = new CouponRepository();
      this.mutableResponse = new MutableLiveData<>();
      // responseData and mutableResponse are the same object; only the exposed type differs.
      this.responseData = this.mutableResponse;
   }
}
