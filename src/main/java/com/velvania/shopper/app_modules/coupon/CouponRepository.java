package com.velvania.shopper.app_modules.coupon;

import com.velvania.shopper.ApiParams;
import com.velvania.shopper.model.response.GetCouponListResponse;
import com.velvania.shopper.network.api.ApiService;

import g.d.u;

import java.util.HashMap;

public final class CouponRepository {
   public final u<GetCouponListResponse> getCouponList() {
      // The request carries only the default API parameters; no coupon-specific filters are added.
      HashMap<String, Object> params = ApiParams.Companion.getDefaultParams();
      return ApiService.getInstance().getCouponList(params);
   }
}
