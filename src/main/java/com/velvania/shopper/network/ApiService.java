/*
 * Declares the store backend's HTTP endpoints for Retrofit; ApiClient turns the interface into a
 * proxy whose Call objects send nothing until executed or enqueued, and enqueued callbacks arrive
 * on the main thread. Most endpoints are form-encoded POSTs whose body is the caller's map, some
 * with an identifier substituted into the path. Relative paths such as mobile/init are appended to
 * the base URL, and paths with a leading slash keep only its scheme and host. The @Url methods
 * take a whole URL from the caller. Each response is parsed into the declared model by ApiClient's
 * converters.
 */
package com.velvania.shopper.network;

import com.velvania.shopper.model.GeoIpItem;
import com.velvania.shopper.model.InitModel;
import com.velvania.shopper.model.OurStoresItem;
import com.velvania.shopper.model.SimpleUrlItem;
import com.velvania.shopper.model.data.GeoIpMaxmindModel;
import com.velvania.shopper.model.response.AddCustomerResponseItem;
import com.velvania.shopper.model.response.AddToCardResponseItem;
import com.velvania.shopper.model.response.CategoriesResponse;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.CommentResponseItem;
import com.velvania.shopper.model.response.ContentHtmlResponse;
import com.velvania.shopper.model.response.CustomerCheckResponseItem;
import com.velvania.shopper.model.response.CustomerFieldsResponse;
import com.velvania.shopper.model.response.CustomerLoginResponseItem;
import com.velvania.shopper.model.response.FavoriteAddOrDeleteResponseItem;
import com.velvania.shopper.model.response.FavoritesResponseItem;
import com.velvania.shopper.model.response.FetchAlarmListResponseItem;
import com.velvania.shopper.model.response.BasketPageItemResponse;
import com.velvania.shopper.model.response.GetCartResponseItem;
import com.velvania.shopper.model.response.GetCitiesResponse;
import com.velvania.shopper.model.response.GetCountriesResponse;
import com.velvania.shopper.model.response.GetCustomerInformationRespose;
import com.velvania.shopper.model.response.GetCustomerResponseItem;
import com.velvania.shopper.model.response.GetDistrictsResponse;
import com.velvania.shopper.model.response.GetOrderResponseResponseItem;
import com.velvania.shopper.model.response.GetTownsResponse;
import com.velvania.shopper.model.response.IndexResponseItem;
import com.velvania.shopper.model.response.MobileLinkResponseItem;
import com.velvania.shopper.model.response.ProductDetailResponseItem;
import com.velvania.shopper.model.response.ProductGalleryResponseItem;
import com.velvania.shopper.model.response.ResponseItem;
import com.velvania.shopper.model.response.SearchWordResponseItem;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public abstract interface ApiService
{
  @FormUrlEncoded
  @POST("auth/login/{user}")
  public abstract Call<ResponseItem> authLogin(@Path("user") String user, @FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("customer/addCustomers")
  public abstract Call<AddCustomerResponseItem> addCustomer(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("mobile/init")
  public abstract Call<InitModel> initMobile(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("customer/check")
  public abstract Call<CustomerCheckResponseItem> checkCustomer(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("branchOffice/getBranchOffices")
  public abstract Call<OurStoresItem> getBranchOffices(@FieldMap HashMap<String, Object> fields);
  
  @GET("/srv/service/region/getCountries/1")
  public abstract Call<GetCountriesResponse> getCountries();
  
  @FormUrlEncoded
  @POST("customer/forgotPassword")
  public abstract Call<ClassicResponseItem> forgotPassword(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("cart/selectCampaign")
  public abstract Call<GetCartResponseItem> selectCampaign(@FieldMap HashMap<String, Object> fields);
  
  /**
   * customerId goes into the path while the remaining parameters travel in the form body.
   */
  @FormUrlEncoded
  @POST("cart/getCart/{customer_id}")
  public abstract Call<GetCartResponseItem> getCart(@Path("customer_id") String customerId, @FieldMap HashMap<String, Object> fields);

  @FormUrlEncoded
  @POST("cart/getPageItems")
  public abstract Call<BasketPageItemResponse> getBasketPageItems(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("mobile/getAlarmList")
  public abstract Call<FetchAlarmListResponseItem> getAlarmList(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("customer/facebookCheck")
  public abstract Call<CustomerCheckResponseItem> checkFacebookCustomer(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("mobile/addAlarm")
  public abstract Call<ClassicResponseItem> addAlarm(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("category/tree/{parent_id}")
  public abstract Call<CategoriesResponse> getCategoryTree(@FieldMap HashMap<String, Object> fields, @Path("parent_id") String parentId);
  
  @FormUrlEncoded
  @POST("mobile/getFavoriteList")
  public abstract Call<FavoritesResponseItem> getFavoriteList(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("mobile/index")
  public abstract Call<IndexResponseItem> getIndex(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("mobile/getCustomer")
  public abstract Call<GetCustomerInformationRespose> getCustomer(@FieldMap HashMap<String, Object> fields);
  
  /**
   * Shares mobile/updateCustomer with updateCustomerInformation below; the two differ only in the
   * model the response is parsed into.
   */
  @FormUrlEncoded
  @POST("mobile/updateCustomer")
  public abstract Call<GetCustomerResponseItem> updateCustomer(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("product/getComments")
  public abstract Call<CommentResponseItem> getComments(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("product/find")
  public abstract Call<ProductGalleryResponseItem> findProducts(@FieldMap HashMap<String, Object> fields);
  
  /**
   * The segment after updateOrderStatusAs is fixed here, so callers cannot choose it, and the base
   * path is kept because this path has no leading slash.
   */
  @FormUrlEncoded
  @POST("order2/updateOrderStatusAs/1000")
  public abstract Call<ClassicResponseItem> updateOrderStatus(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("order/updateCargo")
  public abstract Call<ClassicResponseItem> updateOrderCargo(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("content/getContent/{content_id}")
  public abstract Call<ContentHtmlResponse> getContent(@Path("content_id") String contentId, @FieldMap HashMap<String, Object> fields);
  
  /**
   * searchWord is URL-encoded into one path segment, so red shoes is sent as red%20shoes and a
   * slash inside it as %2F rather than as a new segment.
   */
  @GET("/srv/service/product/search-json/{search_word}")
  public abstract Call<SearchWordResponseItem> searchWord(@Path("search_word") String searchWord);
  
  @GET
  public abstract Call<GeoIpMaxmindModel> getGeoIpMaxmind(@Url String url, @Query("site") String site);
  
  @FormUrlEncoded
  @POST("cart/removeItems")
  public abstract Call<AddToCardResponseItem> removeCartItems(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("mobile/deleteFromFavoriteList")
  public abstract Call<FavoriteAddOrDeleteResponseItem> deleteFromFavoriteList(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("mobile/deleteAlarm/{alarm_id}")
  public abstract Call<ClassicResponseItem> deleteAlarm(@Path("alarm_id") String alarmId, @FieldMap HashMap<String, Object> fields);
  
  /**
   * Like getCountries, these region lookups resolve from the host root and send no form body, only
   * the code in the path.
   */
  @GET("/srv/service/region/getTowns/{city_code}")
  public abstract Call<GetTownsResponse> getTowns(@Path("city_code") String cityCode);
  
  @GET("/srv/service/region/get-list/M/{town_code}")
  public abstract Call<GetDistrictsResponse> getDistricts(@Path("town_code") String townCode);
  
  @FormUrlEncoded
  @POST("mobile/updateCustomer")
  public abstract Call<GetCustomerInformationRespose> updateCustomerInformation(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("mobile/addToFavoriteList")
  public abstract Call<FavoriteAddOrDeleteResponseItem> addToFavoriteList(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("cart/addToCart")
  public abstract Call<AddToCardResponseItem> addToCart(@FieldMap HashMap<String, Object> fields);
  
  /**
   * Same product/find route as findProducts, but with the product in an extra path segment and a
   * detail model for the response.
   */
  @FormUrlEncoded
  @POST("product/find/{product}")
  public abstract Call<ProductDetailResponseItem> findProductDetail(@Path("product") String product, @FieldMap HashMap<String, Object> fields);
  
  @GET
  public abstract Call<SimpleUrlItem> getSimpleUrl(@Url String url);
  
  @GET
  public abstract Call<GeoIpItem> getGeoIp(@Url String url);
  
  @FormUrlEncoded
  @POST("customer/getFields/{type}/MobileApp")
  public abstract Call<CustomerFieldsResponse> getCustomerFields(@Path("type") String type, @FieldMap HashMap<String, Object> fields);
  
  @GET("/srv/service/region/getCities/{counrty_code}")
  public abstract Call<GetCitiesResponse> getCities(@Path("counrty_code") String countryCode);
  
  @FormUrlEncoded
  @POST("cart/setCouponCode")
  public abstract Call<GetCartResponseItem> setCouponCode(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("customer/login")
  public abstract Call<CustomerLoginResponseItem> login(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("product/comment")
  public abstract Call<ClassicResponseItem> addComment(@FieldMap HashMap<String, Object> fields);
  
  @FormUrlEncoded
  @POST("mobile/link")
  public abstract Call<MobileLinkResponseItem> getMobileLink(@FieldMap HashMap<String, Object> fields);
  
  /**
   * orderType supplies the endpoint name under mobile/, encoded as a single segment, so the caller
   * decides which listing is requested.
   */
  @FormUrlEncoded
  @POST("mobile/{order_type}")
  public abstract Call<GetOrderResponseResponseItem> getOrders(@FieldMap HashMap<String, Object> fields, @Path("order_type") String orderType);
  
  /**
   * Same response model as checkCustomer and checkFacebookCustomer, each posted to its own check
   * endpoint.
   */
  @FormUrlEncoded
  @POST("customer/googleCheck")
  public abstract Call<CustomerCheckResponseItem> checkGoogleCustomer(@FieldMap HashMap<String, Object> fields);
}
