/*
 * A Retrofit interface in which each method POSTs a form-encoded body built from its field map and
 * returns an RxJava Single holding the typed answer. Ids given as @Path arguments are URL-encoded
 * into their segment before the request is sent. This covers comments, product lookup, customer
 * update, coupons, order returns, KVKK approval, addresses, content pages and site settings. No
 * request is sent until the returned Single is subscribed.
 */
package com.velvania.shopper.network.rx;

import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.CommentResponseItem;
import com.velvania.shopper.model.response.ContentHtmlResponse;
import com.velvania.shopper.model.response.GetAddressFieldsResponse;
import com.velvania.shopper.model.response.GetAddressesResponse;
import com.velvania.shopper.model.response.GetCouponListResponse;
import com.velvania.shopper.model.response.GetCustomerInformationRespose;
import com.velvania.shopper.model.response.GetOrderReturnResponse;
import com.velvania.shopper.model.response.GetSiteSettingByKeyResponse;
import com.velvania.shopper.model.response.ProductGalleryResponseItem;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

// Rx twin of network.ApiService; obtained only as ApiClient.INSTANCE.getRxService()
public abstract interface ApiService
{
  /**
   * Each map entry becomes a form field; Retrofit rejects a null key or value, so the request then
   * fails.
   */
  @FormUrlEncoded
  @POST("product/getComments")
  public abstract Single<CommentResponseItem> getComments(@FieldMap HashMap<String, Object> fields);
  
  /**
   * productId fills the {product} segment; any other filters travel in fields.
   */
  @FormUrlEncoded
  @POST("product/find/{product}")
  public abstract Single<ProductGalleryResponseItem> getProductGalleries(@Path("product") String productId, @FieldMap HashMap<String, Object> fields);
  
  /**
   * The answer comes back as GetCustomerInformationRespose, the same type used to read customer
   * data.
   */
  @FormUrlEncoded
  @POST("mobile/updateCustomer")
  public abstract Single<GetCustomerInformationRespose> updateCustomerInformation(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("mobile/getCouponList")
  public abstract Single<GetCouponListResponse> getCouponList(@FieldMap HashMap<String, Object> fields);
  
  /**
   * orderId fills {order_id}; the answer lists what can be returned for that order.
   */
  @FormUrlEncoded
  @POST("order/getOrderReturn/{order_id}")
  public abstract Single<GetOrderReturnResponse> getOrderReturn(@Path("order_id") String orderId, @FieldMap HashMap<String, Object> fields);
  
  /**
   * Posts the return form; success and messages come back as a ClassicResponseItem.
   */
  @FormUrlEncoded
  @POST("order/setOrderReturn")
  public abstract Single<ClassicResponseItem> setOrderReturn(@FieldMap HashMap<String, Object> fields);
  
  /**
   * Despite the method's name, this posts to customer/kvkkApprove.
   */
  @FormUrlEncoded
  @POST("customer/kvkkApprove")
  public abstract Single<ClassicResponseItem> fetchClassicResponse(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("address/getAddresses")
  public abstract Single<GetAddressesResponse> getAddresses(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("address/getFields")
  public abstract Single<GetAddressFieldsResponse> getAddressFields(@FieldMap HashMap<String, Object> fields);
  
  /**
   * The same call serves both adding and editing; whatever fields holds is posted.
   */
  @FormUrlEncoded
  @POST("address/setAddress")
  public abstract Single<ClassicResponseItem> setAddress(@FieldMap HashMap<String, Object> fields);
  
  /**
   * addressId fills the path, while fields still carries the other form values.
   */
  @FormUrlEncoded
  @POST("address/deleteAddress/{address_id}")
  public abstract Single<ClassicResponseItem> deleteAddress(@Path("address_id") String addressId, @FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("content/getContent/{content_id}")
  public abstract Single<ContentHtmlResponse> getContent(@Path("content_id") String contentId, @FieldMap HashMap<String, Object> fields);
  
  /**
   * key is URL-encoded into the path, so reserved characters in it are escaped.
   */
  @FormUrlEncoded
  @POST("setting/getSiteSettingByKey/{key}")
  public abstract Single<GetSiteSettingByKeyResponse> getSiteSettingByKey(@Path("key") String key, @FieldMap HashMap<String, Object> fields);
}
