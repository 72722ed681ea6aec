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

import n.z.c_2;
import n.z.d_2;
import n.z.e_2;
import n.z.m_2;
import n.z.q;
import n.z.r;
import n.z.v;

public abstract interface ApiService
{
  @d_2
  @m_2("auth/login/{user}")
  public abstract n.b_2<ResponseItem> authLogin(@q("user") String user, @c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("customer/addCustomers")
  public abstract n.b_2<AddCustomerResponseItem> addCustomer(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("mobile/init")
  public abstract n.b_2<InitModel> initMobile(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("customer/check")
  public abstract n.b_2<CustomerCheckResponseItem> checkCustomer(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("branchOffice/getBranchOffices")
  public abstract n.b_2<OurStoresItem> getBranchOffices(@c_2 HashMap<String, Object> fields);
  
  @e_2("/srv/service/region/getCountries/1")
  public abstract n.b_2<GetCountriesResponse> getCountries();
  
  @d_2
  @m_2("customer/forgotPassword")
  public abstract n.b_2<ClassicResponseItem> forgotPassword(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("cart/selectCampaign")
  public abstract n.b_2<GetCartResponseItem> selectCampaign(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("cart/getCart/{customer_id}")
  public abstract n.b_2<GetCartResponseItem> getCart(@q("customer_id") String customerId, @c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("mobile/getAlarmList")
  public abstract n.b_2<FetchAlarmListResponseItem> getAlarmList(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("customer/facebookCheck")
  public abstract n.b_2<CustomerCheckResponseItem> checkFacebookCustomer(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("mobile/addAlarm")
  public abstract n.b_2<ClassicResponseItem> addAlarm(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("category/tree/{parent_id}")
  public abstract n.b_2<CategoriesResponse> getCategoryTree(@c_2 HashMap<String, Object> fields, @q("parent_id") String parentId);
  
  @d_2
  @m_2("mobile/getFavoriteList")
  public abstract n.b_2<FavoritesResponseItem> getFavoriteList(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("mobile/index")
  public abstract n.b_2<IndexResponseItem> getIndex(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("mobile/getCustomer")
  public abstract n.b_2<GetCustomerInformationRespose> getCustomer(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("mobile/updateCustomer")
  public abstract n.b_2<GetCustomerResponseItem> updateCustomer(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("product/getComments")
  public abstract n.b_2<CommentResponseItem> getComments(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("product/find")
  public abstract n.b_2<ProductGalleryResponseItem> findProducts(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("order2/updateOrderStatusAs/1000")
  public abstract n.b_2<ClassicResponseItem> updateOrderStatus(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("content/getContent/{content_id}")
  public abstract n.b_2<ContentHtmlResponse> getContent(@q("content_id") String contentId, @c_2 HashMap<String, Object> fields);
  
  @e_2("/srv/service/product/search-json/{search_word}")
  public abstract n.b_2<SearchWordResponseItem> searchWord(@q("search_word") String searchWord);
  
  @e_2
  public abstract n.b_2<GeoIpMaxmindModel> getGeoIpMaxmind(@v String url, @r("site") String site);
  
  @d_2
  @m_2("cart/removeItems")
  public abstract n.b_2<AddToCardResponseItem> removeCartItems(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("mobile/deleteFromFavoriteList")
  public abstract n.b_2<FavoriteAddOrDeleteResponseItem> deleteFromFavoriteList(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("mobile/deleteAlarm/{alarm_id}")
  public abstract n.b_2<ClassicResponseItem> deleteAlarm(@q("alarm_id") String alarmId, @c_2 HashMap<String, Object> fields);
  
  @e_2("/srv/service/region/getTowns/{city_code}")
  public abstract n.b_2<GetTownsResponse> getTowns(@q("city_code") String cityCode);
  
  @e_2("/srv/service/region/get-list/M/{town_code}")
  public abstract n.b_2<GetDistrictsResponse> getDistricts(@q("town_code") String townCode);
  
  @d_2
  @m_2("mobile/updateCustomer")
  public abstract n.b_2<GetCustomerInformationRespose> updateCustomerInformation(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("mobile/addToFavoriteList")
  public abstract n.b_2<FavoriteAddOrDeleteResponseItem> addToFavoriteList(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("cart/addToCart")
  public abstract n.b_2<AddToCardResponseItem> addToCart(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("product/find/{product}")
  public abstract n.b_2<ProductDetailResponseItem> findProductDetail(@q("product") String product, @c_2 HashMap<String, Object> fields);
  
  @e_2
  public abstract n.b_2<SimpleUrlItem> getSimpleUrl(@v String url);
  
  @e_2
  public abstract n.b_2<GeoIpItem> getGeoIp(@v String url);
  
  @d_2
  @m_2("customer/getFields/{type}/MobileApp")
  public abstract n.b_2<CustomerFieldsResponse> getCustomerFields(@q("type") String type, @c_2 HashMap<String, Object> fields);
  
  @e_2("/srv/service/region/getCities/{counrty_code}")
  public abstract n.b_2<GetCitiesResponse> getCities(@q("counrty_code") String countryCode);
  
  @d_2
  @m_2("cart/setCouponCode")
  public abstract n.b_2<GetCartResponseItem> setCouponCode(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("customer/login")
  public abstract n.b_2<CustomerLoginResponseItem> login(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("product/comment")
  public abstract n.b_2<ClassicResponseItem> addComment(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("mobile/link")
  public abstract n.b_2<MobileLinkResponseItem> getMobileLink(@c_2 HashMap<String, Object> fields);
  
  @d_2
  @m_2("mobile/{order_type}")
  public abstract n.b_2<GetOrderResponseResponseItem> getOrders(@c_2 HashMap<String, Object> fields, @q("order_type") String orderType);
  
  @d_2
  @m_2("customer/googleCheck")
  public abstract n.b_2<CustomerCheckResponseItem> checkGoogleCustomer(@c_2 HashMap<String, Object> fields);
}
