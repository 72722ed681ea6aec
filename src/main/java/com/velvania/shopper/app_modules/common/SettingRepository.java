package com.velvania.shopper.app_modules.common;

import com.velvania.shopper.ApiParams;
import com.velvania.shopper.model.response.ContentHtmlResponse;
import com.velvania.shopper.model.response.GetSiteSettingByKeyResponse;
import com.velvania.shopper.network.ApiClient;

import io.reactivex.Single;

/**
 * Reads static content pages and single site settings; both requests carry the default parameters
 * and leave scheduling to the caller.
 */
public final class SettingRepository {

    /**
     * Returns an RxJava Single; nothing is sent until it is subscribed to.
     */
    public final Single<ContentHtmlResponse> getContentById(String contentId) {
        return ApiClient.INSTANCE.getRxService().getContent(contentId, ApiParams.RequestParams.getDefaultParams());
    }

    /**
     * The key names one setting, as ContactUsActivity's "contact_content_id" does.
     */
    public final Single<GetSiteSettingByKeyResponse> getSettingByKey(String key) {
        return ApiClient.INSTANCE.getRxService().getSiteSettingByKey(key, ApiParams.RequestParams.getDefaultParams());
    }
}
