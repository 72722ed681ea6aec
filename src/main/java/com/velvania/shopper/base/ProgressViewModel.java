/*
 * View model that exposes its own loading LiveData through getLoading, separate from the
 * loadingLiveData inherited from BaseViewModel.
 */
package com.velvania.shopper.base;

import androidx.lifecycle.MutableLiveData;

public final class ProgressViewModel extends BaseViewModel {
   private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

   public final MutableLiveData<Boolean> getLoading() {
      return this.loadingState;
   }
}
