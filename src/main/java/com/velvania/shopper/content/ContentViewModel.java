/*
 * View model that loads an HTML content item by id and a site setting by key through
 * SettingRepository. Each fetch posts true to the loading LiveData, subscribes on the io
 * scheduler, and on success posts false and then the response to its own LiveData. Errors go to
 * ContentErrorHandler or SettingErrorHandler, which post an ErrorState with a retry action. Each
 * subscription is registered with addDisposable so that onCleared disposes it.
 */
package com.velvania.shopper.content;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.app_modules.common.SettingRepository;
import com.velvania.shopper.model.response.ContentHtmlResponse;
import com.velvania.shopper.model.response.GetSiteSettingByKeyResponse;
import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.util.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class ContentViewModel extends BaseViewModel {
    private final String tag;
    private final SettingRepository repository;
    private final MutableLiveData<GetSiteSettingByKeyResponse> settingLiveData;
    private final MutableLiveData<ContentHtmlResponse> contentLiveData;
    private final LiveData<ContentHtmlResponse> contentData;

    public ContentViewModel() {
        this.tag = ContentViewModel.class.getSimpleName();
        this.repository = new SettingRepository();
        this.settingLiveData = new MutableLiveData<>();
        this.contentLiveData = new MutableLiveData<>();
        // contentData is the same object as contentLiveData, exposed with the read-only LiveData
        // type.
        this.contentData = this.contentLiveData;
    }

    public static final String tagOf(ContentViewModel viewModel) {
        return viewModel.tag;
    }

    /**
     * Static accessors used by the anonymous success consumers to reach the private LiveData
     * fields.
     */
    public static final MutableLiveData getContentLiveData(ContentViewModel viewModel) {
        return viewModel.contentLiveData;
    }

    public static final MutableLiveData getSettingLiveData(ContentViewModel viewModel) {
        return viewModel.settingLiveData;
    }

    public final void fetchContentById(final String contentId) {
        // postValue rather than setValue is needed because results arrive on io threads, and
        // postValue is the LiveData call that works off the main thread.
        this.getLoadingLiveData().postValue(true);
        Logger.INSTANCE.d(this.tag, "getContentById");
          // Both subscribeOn and observeOn use io, so the success and error consumers never run on
          // the main thread.
          Disposable disposable = repository.getContentById(contentId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(

                new Consumer<ContentHtmlResponse>() {
                    @Override
                    public final void accept(ContentHtmlResponse response) {
                        ContentViewModel.this.getLoadingLiveData().postValue(false);
                        ContentViewModel.getContentLiveData(ContentViewModel.this).postValue(response);
                    }
                }
                  ,

                new ContentErrorHandler(this, contentId));
        // Registering the disposable lets onCleared stop this request if the view model is
        // destroyed first.
        this.addDisposable(disposable);
    }

    public final LiveData<ContentHtmlResponse> getContentData() {
        return this.contentData;
    }

    /**
     * Mirrors fetchContentById, with the result going to settingLiveData and errors to
     * SettingErrorHandler.
     */
    public final void fetchSettingByKey(final String key) {
        this.getLoadingLiveData().postValue(true);
        Logger.INSTANCE.d(this.tag, "getSettingByKey");
        Disposable disposable = repository.getSettingByKey(key).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<GetSiteSettingByKeyResponse>() {
            @Override
            public final void accept( GetSiteSettingByKeyResponse response) {
                ContentViewModel.this.getLoadingLiveData().postValue(false);
                ContentViewModel.getSettingLiveData(ContentViewModel.this).postValue(response);
            }


        }, new SettingErrorHandler(this, key));
        this.addDisposable(disposable);
    }

    /**
     * Returns settingLiveData itself with the read-only LiveData type.
     */
    public final LiveData<GetSiteSettingByKeyResponse> getSettingData() {
        return this.settingLiveData;
    }

}
