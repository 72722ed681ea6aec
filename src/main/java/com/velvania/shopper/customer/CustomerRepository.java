/*
 * Sends customer requests to the backend and turns each answer into a result object for the
 * caller. Each request starts from the shared default request parameters, adds its own entries,
 * and hands them to the service from ApiClient. Four methods run their call asynchronously and
 * post one result into the given MutableLiveData, while fetchClassicResponse returns an RxJava
 * Single that does nothing until subscribed. Customer data travels as a JSONObject built by
 * mapToJson, wrapped in a one-element JSONArray when adding and sent bare when updating. Success
 * is set only when a body exists and reports success; anything else, including a transport
 * failure, posts a failed state.
 */
package com.velvania.shopper.customer;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.ApiParams;
import com.velvania.shopper.model.ResponseStates;
import com.velvania.shopper.model.data.CustomerModel;
import com.velvania.shopper.model.response.AddCustomerResponseItem;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.CustomerFieldsResponse;
import com.velvania.shopper.model.response.GetCustomerInformationRespose;
import com.velvania.shopper.network.ApiClient;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerRepository {
    /**
     * Tag for every log line this class writes, taken from the plain class name.
     */
    private final String tag = CustomerRepository.class.getSimpleName();

    /**
     * Registers a new customer: builds the parameter map, enqueues the call and returns at once,
     * so the outcome arrives later through liveData. The request always asks for SMS verification
     * and an approval mail, and asks for a membership check by phone only when a mobile number is
     * given.
     */
    public final void addCustomer(final CustomerModel customer, final MutableLiveData<AddCustomerResponseItem> liveData) {
        Intrinsics.checkParameterIsNotNull(customer, "customer");
        Intrinsics.checkParameterIsNotNull(liveData, "liveData");

        HashMap<String, Object> params = ApiParams.RequestParams.getDefaultParams();
        // The customer goes in as a one-element JSON array under "data", e.g.
        // [{"Name":...,"Surname":...}], unlike updateCustomer, which sends the object itself.
        params.put("data", new JSONArray().put(mapToJson(customer, params)));
        params.put("FetchSmsVerify", true);
        params.put("sendApproveMail", true);

        CharSequence mobile = customer.getMobile();
        // An empty or null mobile leaves CheckMembershipWithPhone out of the request rather than
        // sending false; e.g. mobile "" sends only FetchSmsVerify and sendApproveMail.
        if (mobile == null || mobile.length() == 0) {
        } else {
            params.put("CheckMembershipWithPhone", true);
        }

        Call<AddCustomerResponseItem> serviceCall = ApiClient.INSTANCE.getService().addCustomer(params);
        // One result object per call, captured by the callback and filled by whichever of
        // onResponse or onFailure Retrofit invokes.
        final AddCustomerResponseItem result = new AddCustomerResponseItem();
        serviceCall.enqueue(new Callback<AddCustomerResponseItem>() {
            @Override
            public void onResponse(Call<AddCustomerResponseItem> call, Response<AddCustomerResponseItem> response) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                Logger.INSTANCE.d(CustomerRepository.this.tag, "add customer servisi başarılı.");

                AddCustomerResponseItem body = response.body();
                // onResponse also runs for HTTP error codes, where Retrofit gives a null body;
                // that yields failed with null data and message, while a body whose success flag
                // is false is failed but still carries its data and message.
                result.setResponseState(body != null && body.getSuccess() ? ResponseStates.success : ResponseStates.failed);
                result.setData(response.body() != null ? response.body().getData() : null);
                result.setMessage(response.body() != null ? response.body().getMessage() : null);
                // message keeps the server text as sent, while responseMessage holds what
                // getApiMessage makes of it, with null passed when there is no body.
                result.setResponseMessage(ExtensionKt.getApiMessage(response.body() != null ? response.body().getMessage() : null));
                // postValue hands the result to the main thread from whatever thread runs the
                // callback; if several values are posted before it runs, observers see only the
                // latest.
                liveData.postValue(result);
            }

            @Override
            public void onFailure(Call<AddCustomerResponseItem> call, Throwable t) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(t, "t");
                Logger.INSTANCE.w(CustomerRepository.this.tag, "add customer failure - > " + t.getLocalizedMessage());
                // Transport failures such as no connection, a timeout or an unparsable body end
                // here; data and message stay unset and responseMessage carries the exception's
                // localized text, or an empty string when it has none.
                result.setResponseState(ResponseStates.failed);
                result.setResponseMessage(t.getLocalizedMessage() != null ? t.getLocalizedMessage() : "");
                liveData.postValue(result);
            }
        });
    }

    /**
     * Fetches the current customer's stored information using only the default parameters; the
     * posted result follows the same success rules as addCustomer but leaves the raw message field
     * unset.
     */
    public final void getCustomerInformation(final MutableLiveData<GetCustomerInformationRespose> liveData) {
        Intrinsics.checkParameterIsNotNull(liveData, "liveData");
        HashMap<String, Object> params = ApiParams.RequestParams.getDefaultParams();
        Call<GetCustomerInformationRespose> serviceCall = ApiClient.INSTANCE.getService().getCustomer(params);
        final GetCustomerInformationRespose result = new GetCustomerInformationRespose();
        serviceCall.enqueue(new Callback<GetCustomerInformationRespose>() {
            @Override
            public void onResponse(Call<GetCustomerInformationRespose> call, Response<GetCustomerInformationRespose> response) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                Logger.INSTANCE.d(CustomerRepository.this.tag, "Get Customer Information başarılı.");

                GetCustomerInformationRespose body = response.body();
                result.setResponseState(body != null && body.getSuccess() ? ResponseStates.success : ResponseStates.failed);
                result.setResponseMessage(ExtensionKt.getApiMessage(response.body() != null ? response.body().getMessage() : null));
                result.setData(response.body() != null ? response.body().getData() : null);
                liveData.postValue(result);
            }

            @Override
            public void onFailure(Call<GetCustomerInformationRespose> call, Throwable t) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(t, "t");
                Logger.INSTANCE.w(CustomerRepository.this.tag, "get customer field failure - > " + t.getLocalizedMessage());
                result.setResponseState(ResponseStates.failed);
                result.setResponseMessage(t.getLocalizedMessage() != null ? t.getLocalizedMessage() : "");
                liveData.postValue(result);
            }

        });
    }

    /**
     * Unlike the other requests, nothing is sent until the caller subscribes to the returned
     * Single, and errors reach the subscriber's error path instead of being turned into a failed
     * state here.
     */
    public final Single<ClassicResponseItem> fetchClassicResponse() {
        HashMap<String, Object> params = ApiParams.RequestParams.getDefaultParams();
        return ApiClient.INSTANCE.getRxService().fetchClassicResponse(params);
    }

    /**
     * Loads the field definitions for the given type; type goes to the service as its own argument
     * next to the default parameters, and the posted result has the same state, message and data
     * shape as the other calls.
     */
    public final void getCustomerFields(String type, final MutableLiveData<CustomerFieldsResponse> liveData) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(liveData, "liveData");
        HashMap<String, Object> params = ApiParams.RequestParams.getDefaultParams();
        Call<CustomerFieldsResponse> serviceCall = ApiClient.INSTANCE.getService().getCustomerFields(type, params);
        final CustomerFieldsResponse result = new CustomerFieldsResponse();
        serviceCall.enqueue(new Callback<CustomerFieldsResponse>() {
            @Override
            public void onResponse(Call<CustomerFieldsResponse> call, Response<CustomerFieldsResponse> response) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                Logger.INSTANCE.d(CustomerRepository.this.tag, "get customer fields on response");

                CustomerFieldsResponse body = response.body();
                result.setResponseState(body != null && body.getSuccess() ? ResponseStates.success : ResponseStates.failed);
                result.setResponseMessage(ExtensionKt.getApiMessage(response.body() != null ? response.body().getMessage() : null));
                result.setData(response.body() != null ? response.body().getData() : null);
                liveData.postValue(result);
            }

            @Override
            public void onFailure(Call<CustomerFieldsResponse> call, Throwable t) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(t, "t");
                Logger.INSTANCE.w(CustomerRepository.this.tag, "get customer field failure - > " + t.getLocalizedMessage());
                result.setResponseState(ResponseStates.failed);
                result.setResponseMessage(t.getLocalizedMessage() != null ? t.getLocalizedMessage() : "");
                liveData.postValue(result);
            }
        });
    }

    /**
     * Sends the edited customer as a single JSON object under "data", not wrapped in an array as
     * in addCustomer, and posts the customer information the server returns, with the usual
     * success rules.
     */
    public final void updateCustomer(CustomerModel customer, final MutableLiveData<GetCustomerInformationRespose> liveData) {
        Intrinsics.checkParameterIsNotNull(customer, "customer");
        Intrinsics.checkParameterIsNotNull(liveData, "liveData");

        HashMap<String, Object> params = ApiParams.RequestParams.getDefaultParams();
        params.put("data", mapToJson(customer, params));
        Call<GetCustomerInformationRespose> serviceCall = ApiClient.INSTANCE.getService().updateCustomerInformation(params);
        final GetCustomerInformationRespose result = new GetCustomerInformationRespose();
        serviceCall.enqueue(new Callback<GetCustomerInformationRespose>() {
            @Override
            public void onResponse(Call<GetCustomerInformationRespose> call, Response<GetCustomerInformationRespose> response) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                Logger.INSTANCE.d(CustomerRepository.this.tag, "update customer servisi başarılı.");

                GetCustomerInformationRespose body = response.body();
                result.setResponseState(body != null && body.getSuccess() ? ResponseStates.success : ResponseStates.failed);
                result.setResponseMessage(ExtensionKt.getApiMessage(response.body() != null ? response.body().getMessage() : null));
                result.setData(response.body() != null ? response.body().getData() : null);
                liveData.postValue(result);
            }

            @Override
            public void onFailure(Call<GetCustomerInformationRespose> call, Throwable t) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(t, "t");
                Logger.INSTANCE.w(CustomerRepository.this.tag, "update customer failure - > " + t.getLocalizedMessage());
                result.setResponseState(ResponseStates.failed);
                result.setResponseMessage(t.getLocalizedMessage() != null ? t.getLocalizedMessage() : "");
                liveData.postValue(result);
            }
        });
    }

    /**
     * Builds the customer's JSON body with fixed keys mirroring CustomerModel, a constant
     * RegistrationPlatform of app_android, the password only when set, and then any extra fields.
     * With Android's org.json a put with a null value removes the key, so null getters leave their
     * key out instead of sending null.
     */
    private final JSONObject mapToJson(CustomerModel customer, HashMap<String, Object> params) {
        try {
            JSONObject json = new JSONObject();
            json.put("Name", customer.getName());
            json.put("Surname", customer.getSurname());
            json.put("Email", customer.getEmail());
            json.put("Gender", customer.getGender());
            json.put("Birthdate", customer.getBirthdate());
            json.put("Phone", customer.getPhone());
            json.put("Mobile", customer.getMobile());
            json.put("OfficePhone", customer.getOfficePhone());
            json.put("Address", customer.getAddress());
            json.put("Postcode", customer.getPostcode());
            json.put("CityCode", customer.getCityCode());
            json.put("City", customer.getCity());
            json.put("TownCode", customer.getTownCode());
            json.put("Town", customer.getTown());
            json.put("District", customer.getDistrict());
            json.put("Country", customer.getCountry());
            json.put("TaxOffice", customer.getTaxOffice());
            json.put("TaxNo", customer.getTaxNo());
            json.put("CompanyName", customer.getCompanyName());
            json.put("IdentityNo", customer.getIdentityNo());
            json.put("Field1", customer.getField1());
            json.put("Field2", customer.getField2());
            json.put("Field3", customer.getField3());
            json.put("Field4", customer.getField4());
            json.put("Field5", customer.getField5());
            json.put("Field6", customer.getField6());
            json.put("Field7", customer.getField7());
            json.put("Field8", customer.getField8());
            json.put("Field9", customer.getField9());
            json.put("Field10", customer.getField10());
            json.put("Field11", customer.getField11());
            json.put("Field12", customer.getField12());
            json.put("Field13", customer.getField13());
            json.put("Field14", customer.getField14());
            json.put("Field15", customer.getField15());
            json.put("RegistrationPlatform", "app_android");
            json.put("SmsCode", customer.getSmsCode());

            // A null or blank password is left out, so updating without a new password does
            // not send one.
            if (customer.getPassword() != null && !StringsKt.isBlank(customer.getPassword())) {
                json.put("Password", customer.getPassword());
            }
            // Extra fields are written last, so a key that matches a fixed one replaces it: an
            // entry "City" -> "X" overrides the value from getCity(). The isEmpty check only skips
            // an empty loop.
            if (!customer.getExtraFields().isEmpty()) {
                for (Map.Entry<String, String> entry : customer.getExtraFields().entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            return json;
        } catch (JSONException e) {
            // JSONException is rethrown without being declared
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original exception is thrown unchanged while the
     * compiler treats T as unchecked at the call site. The RuntimeException return type only lets
     * callers write throw sneakyThrow(e); the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
