/*
 * Builds the coupon list request from the default API parameters and returns the RxJava Single
 * unsubscribed, leaving threading and subscription to the caller, such as CouponViewModel.
 */
package com.velvania.shopper.app_modules.coupon;

import com.velvania.shopper.ApiParams;
import com.velvania.shopper.model.response.GetCouponListResponse;
import com.velvania.shopper.network.ApiClient;

import io.reactivex.Single;

import java.util.HashMap;

public final class CouponRepository {
   public final Single<GetCouponListResponse> getCouponList() {
      HashMap<String, Object> params = ApiParams.Companion.getDefaultParams();
      return ApiClient.INSTANCE.getRxService().getCouponList(params);
   }
}
