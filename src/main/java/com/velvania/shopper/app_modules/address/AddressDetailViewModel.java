/*
 * Backs an address add or edit screen: it holds the AddressModel being edited, the list of address
 * form fields, and LiveData for the country, city, town and district pickers and for save and
 * delete outcomes. loadFields fills the field list from AppSettings once an earlier fetch has set
 * the ApiParams flag, and otherwise from the repository; getFieldTitle and shouldShowMobile then
 * answer per-field questions from that list. Requests run and deliver on RxJava io threads, so
 * results go out with postValue, and the loading LiveData is raised before each request and
 * lowered in both callbacks.
 */
package com.velvania.shopper.app_modules.address;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.ApiParams;
import com.velvania.shopper.AppSettings;
import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.model.data.AddressFieldModel;
import com.velvania.shopper.model.data.AddressModel;
import com.velvania.shopper.model.enum_.AddressDetailPageType;
import com.velvania.shopper.model.enum_.AddressFieldType;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.GetAddressFieldsResponse;
import com.velvania.shopper.model.response.GetCitiesResponse;
import com.velvania.shopper.model.response.GetCountriesResponse;
import com.velvania.shopper.model.response.GetDistrictsResponse;
import com.velvania.shopper.model.response.GetTownsResponse;
import com.velvania.shopper.util.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AddressDetailViewModel
        extends BaseViewModel {
    /**
     * Simple class name, used as the Logger tag.
     */
    private final String tag;
    private final AddressRepository repository;
    private final MutableLiveData<GetAddressFieldsResponse> fieldsResponse;
    /**
     * The same object as fieldsResponse, assigned in the constructor and exposed under the
     * read-only LiveData type.
     */
    private final LiveData<GetAddressFieldsResponse> fieldsLiveData;
    /**
     * Refers to the base class's loading LiveData, so getLoading and getLoadingLiveData return the
     * same object.
     */
    private final MutableLiveData<Boolean> loading;
    private final MutableLiveData<GetCountriesResponse> countries;
    private final MutableLiveData<GetCitiesResponse> cities;
    private final MutableLiveData<GetDistrictsResponse> districts;
    private final MutableLiveData<GetTownsResponse> towns;
    private final MutableLiveData<ClassicResponseItem> saveResult;
    private final MutableLiveData<ClassicResponseItem> deleteResult;
    /**
     * Starts as Add; setPageType switches it and getEditVisibility reads it.
     */
    private AddressDetailPageType pageType;
    /**
     * Starts as an empty AddressModel; save sends it as it stands, and delete needs its id to be
     * non-null, so editing screens pass the real address through setAddress.
     */
    private AddressModel address;
    /**
     * Filled by loadFields, and cleared and refilled only on a cached load or a successful fetch,
     * so a failed fetch leaves the previous contents in place.
     */
    private final ArrayList<AddressFieldModel> fields;

    public final LiveData<GetAddressFieldsResponse> getFieldsLiveData() {
        return this.fieldsLiveData;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    /**
     * View.VISIBLE only in Edit mode, View.GONE in Add mode.
     */
    public final int getEditVisibility() {
        return this.pageType == AddressDetailPageType.Edit ? View.VISIBLE : View.GONE;
    }

    /**
     * Only an exact match with Add's page name gives Add; any other name, including null, gives
     * Edit, since Intrinsics.areEqual accepts null.
     */
    public final void setPageType(String pageName) {
        this.pageType = Intrinsics.areEqual(pageName, AddressDetailPageType.Add.getPageName()) ? AddressDetailPageType.Add : AddressDetailPageType.Edit;
    }

    public final MutableLiveData<GetCitiesResponse> getCities() {
        return this.cities;
    }

    public final MutableLiveData<GetCountriesResponse> getCountries() {
        return this.countries;
    }

    public final MutableLiveData<GetDistrictsResponse> getDistricts() {
        return this.districts;
    }

    public final MutableLiveData<GetTownsResponse> getTowns() {
        return this.towns;
    }

    public final MutableLiveData<ClassicResponseItem> getSaveResult() {
        return this.saveResult;
    }

    public final MutableLiveData<ClassicResponseItem> getDeleteResult() {
        return this.deleteResult;
    }

    public final AddressDetailPageType getPageType() {
        return this.pageType;
    }

    public final AddressModel getAddress() {
        return this.address;
    }

    public final void setAddress(AddressModel address) {
        this.address = address;
    }

    public final ArrayList<AddressFieldModel> getFields() {
        return this.fields;
    }

    public final void loadFields() {
        // The ApiParams flag and AppSettings act as a cache outside this instance: after one
        // successful fetch, later calls read locally with no request and no change to loading.
        boolean addressFieldsClassicLoaded = ApiParams.RequestParams.isAddressFieldsLoaded();
        if (addressFieldsClassicLoaded) {
            Logger.INSTANCE.d(this.tag, "Adres alanları daha önceden çekilmiş. Lokalden çalışacak.");
            // Clearing first keeps repeated calls from duplicating entries; a null stored list is
            // treated as empty.
            this.fields.clear();
            List<AddressFieldModel> savedFields = AppSettings.INSTANCE.getAddressFields();
            if (savedFields == null) {
                savedFields = new ArrayList<AddressFieldModel>();
            }

            this.fields.addAll(savedFields);
            // Wraps the cached list in a successful response so observers handle both paths alike;
            // its data is this.fields itself.
            GetAddressFieldsResponse response = new GetAddressFieldsResponse(Boolean.TRUE, this.fields, null);
            this.fieldsResponse.postValue(response);
        } else {
            Logger.INSTANCE.d(this.tag, "Adres alanları daha önce çekilmemiş. Servisten çekilecek.");
            this.getLoadingLiveData().postValue(Boolean.TRUE);
            // Both subscribeOn and observeOn use the io scheduler, so the callbacks run off the
            // main thread and must use postValue rather than setValue.
            Disposable disposable = this.repository.getAddressFields().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<GetAddressFieldsResponse>() {
                @Override
                public final void accept(GetAddressFieldsResponse response) {
                    AddressDetailViewModel.this.getLoadingLiveData().postValue(Boolean.FALSE);
                    // A null response, or a success of FALSE or null, skips caching and leaves
                    // fields unchanged, but the response is still posted below, possibly as null.
                    if (Intrinsics.areEqual(response != null ? response.getSuccess() : null, Boolean.TRUE)) {
                        // Cache the fields so later screens read them locally
                        ApiParams.RequestParams.setAddressFieldsLoaded(true);
                        AppSettings.INSTANCE.setAddressFields(response.getData());
                        AddressDetailViewModel.this.getFields().clear();
                        ArrayList<AddressFieldModel> fieldList = AddressDetailViewModel.this.getFields();
                        List<AddressFieldModel> data = response.getData();
                        // Null data is stored in AppSettings as it came, but read into fields as
                        // an empty list.
                        fieldList.addAll(data == null ? new ArrayList<AddressFieldModel>() : data);
                    }
                    fieldsResponseOf(AddressDetailViewModel.this).postValue(response);
                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable throwable) {
                    // On error fields is left as it was; observers get a response whose success is
                    // FALSE and whose data is null.
                    AddressDetailViewModel.this.getLoadingLiveData().postValue(Boolean.FALSE);
                    // Publish a failed response so observers can react
                    GetAddressFieldsResponse fakeModel = new GetAddressFieldsResponse(Boolean.FALSE, null, null);
                    fieldsResponseOf(AddressDetailViewModel.this).postValue(fakeModel);
                }
            });
            this.addDisposable(disposable);
        }
    }

    /**
     * Each loader logs and passes its target LiveData to the repository rather than returning a
     * value; the parameters chain the pickers country, city, town, district, each request keyed by
     * the code chosen at the level above.
     */
    public final void loadCountries() {
        Logger.INSTANCE.d(this.tag, "getCountries");
        this.repository.getCountries(this.countries);
    }

    public final void loadCities(String countryCode) {
        Logger.INSTANCE.d(this.tag, "getCities, countryCode: " + countryCode);
        this.repository.getCities(countryCode, this.cities);
    }

    public final void loadTowns(String cityCode) {
        Logger.INSTANCE.d(this.tag, "getTowns, cityCode: " + cityCode);
        this.repository.getTowns(cityCode, this.towns);
    }

    public final void loadDistricts(String townCode) {
        Logger.INSTANCE.d(this.tag, "getDistricts, townCode: " + townCode);
        this.repository.getDistricts(townCode, this.districts);
    }

    /**
     * Linear search for the first field whose name equals the type's address field name. Returns
     * "" when nothing matches or the title is null, e.g. while fields is still empty before
     * loadFields.
     */
    public final String getFieldTitle(AddressFieldType type) {
        Iterator<AddressFieldModel> iterator = this.fields.iterator();

        AddressFieldModel field;
        while (true) {
            if (iterator.hasNext()) {
                AddressFieldModel element = iterator.next();
                if (!Intrinsics.areEqual(element != null ? element.getFieldName() : null, type.getAddressFieldName())) {
                    continue;
                }

                field = element;
                break;
            }

            // Reached only when the iterator runs out without a match.
            field = null;
            break;
        }

        if (field != null) {
            String title = field.getTitle();
            if (title != null) {
                return title;
            }
        }

        return "";
    }

    /**
     * Same search as getFieldTitle; true only when the matched field's showMobile is exactly the
     * string "1", so a missing field, a null value or "0" all give false.
     */
    public final boolean shouldShowMobile(AddressFieldType type) {
        Iterator<AddressFieldModel> iterator = this.fields.iterator();

        AddressFieldModel field;
        while (true) {
            if (iterator.hasNext()) {
                AddressFieldModel element = iterator.next();
                if (!Intrinsics.areEqual(element != null ? element.getFieldName() : null, type.getAddressFieldName())) {
                    continue;
                }

                field = element;
                break;
            }

            field = null;
            break;
        }

        return Intrinsics.areEqual(field != null ? field.getShowMobile() : null, "1");
    }

    /**
     * Sends the whole current address with no checks here; success and failure both land on
     * saveResult, failure as an empty ClassicResponseItem, and loading is lowered either way.
     */
    public final void save() {
        this.getLoadingLiveData().postValue(Boolean.TRUE);
        Disposable disposable = this.repository.setAddress(this.address).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<ClassicResponseItem>() {
            @Override
            public final void accept(ClassicResponseItem item) {
                AddressDetailViewModel.this.getLoadingLiveData().postValue(Boolean.FALSE);
                AddressDetailViewModel.this.getSaveResult().postValue(item);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                AddressDetailViewModel.this.getLoadingLiveData().postValue(Boolean.FALSE);
                // Publish an empty item so observers can react to the failure
                ClassicResponseItem fakeModel = new ClassicResponseItem();
                AddressDetailViewModel.this.getSaveResult().postValue(fakeModel);
            }
        });
        this.addDisposable(disposable);
    }

    public final void delete() {
        this.getLoadingLiveData().postValue(Boolean.TRUE);
        AddressRepository addressRepository = this.repository;
        AddressModel currentAddress = this.address;
        // A null id throws NullPointerException through Intrinsics.throwNpe before any delete
        // request is made.
        String id = currentAddress.getId();
        if (id == null) {
            Intrinsics.throwNpe();
        }

        Disposable disposable = addressRepository.deleteAddress(id).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<ClassicResponseItem>() {
            @Override
            public final void accept(ClassicResponseItem item) {
                AddressDetailViewModel.this.getLoadingLiveData().postValue(Boolean.FALSE);
                // As with save, outcomes go to deleteResult, with an empty ClassicResponseItem on
                // error.
                AddressDetailViewModel.this.getDeleteResult().postValue(item);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                AddressDetailViewModel.this.getLoadingLiveData().postValue(Boolean.FALSE);
                // Publish an empty item so observers can react to the failure
                ClassicResponseItem fakeModel = new ClassicResponseItem();
                AddressDetailViewModel.this.getDeleteResult().postValue(fakeModel);
            }
        });
        this.addDisposable(disposable);
    }

    /**
     * Static accessor the anonymous callbacks use to reach the private fieldsResponse; its return
     * type is raw.
     */
    public static final MutableLiveData fieldsResponseOf(AddressDetailViewModel viewModel) {
        return viewModel.fieldsResponse;
    }

    public AddressDetailViewModel() {
        String simpleName = this.getClass().getSimpleName();
        this.tag = simpleName;
        this.repository = new AddressRepository();
        this.address = new AddressModel();
        this.fields = new ArrayList();
        this.fieldsResponse = new MutableLiveData();
        this.fieldsLiveData = (LiveData) this.fieldsResponse;
        this.loading = this.getLoadingLiveData();
        this.pageType = AddressDetailPageType.Add;
        this.countries = new MutableLiveData();
        this.cities = new MutableLiveData();
        this.districts = new MutableLiveData();
        this.towns = new MutableLiveData();
        this.deleteResult = new MutableLiveData();
        this.saveResult = new MutableLiveData();
    }
}
