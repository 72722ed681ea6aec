/*
 * Binds each AlarmItem into a list row built from item_stock_alarm_list through data binding.
 * convert fills the row with remaining days, record date, price with or without VAT, variant name
 * and product image. It hides the price when product or app settings require it and registers the
 * delete icon for the adapter's child-click handling. CustomViewHolder binds the row view once and
 * colours the price text at creation. Every access to the holder, binding and views is
 * null-checked, and missing item data falls back to defaults.
 */
package com.velvania.shopper.app_modules.alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.goldenrosestore.R;
import com.velvania.shopper.AppPreferences;
import com.velvania.shopper.AppSettings;
import com.velvania.shopper.databinding.StockAlarmItemBinding;
import com.velvania.shopper.model.data.AlarmItem;
import com.velvania.shopper.util.ColorsAndBackgrounds;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;
import com.velvania.shopper.util.Tool;
import com.velvania.shopper.util.Toolkt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class StockAlarmListAdapter extends BaseQuickAdapter<AlarmItem, StockAlarmListAdapter.CustomViewHolder>{

    private final String logTag;
    /**
     * Written by each convert call, so these fields hold only the values for the most recently
     * bound row.
     */
    private boolean vatIncluded;
    private double price;

    public StockAlarmListAdapter(ArrayList<AlarmItem> items) {
        super(R.layout.item_stock_alarm_list, items);
        logTag = StockAlarmListAdapter.class.getSimpleName();
    }

    @Override
    protected void convert(CustomViewHolder holder, AlarmItem item) {

        Logger.INSTANCE.d(logTag, "alert item record_time : " + (item != null ? item.getRecordTime() : null) + " time_now : " + Calendar.getInstance().getTimeInMillis());

        // A missing remaining day shows as 1, and the singular label is used for any value up to
        // 1; for example 0 gives "0" plus alarm_day, and 3 gives "3" plus alarm_days.
        int day = item != null && item.getRemainingDay() != null ? item.getRemainingDay() : 1;
        String remainingDay = day + " " + mContext.getString(day > 1 ? R.string.alarm_days : R.string.alarm_day);
        // The record time is multiplied by 1000 before formatting, so it is treated as seconds; a
        // missing time formats as 0 ms.
        String alarmDate = Toolkt.INSTANCE.getSdf().format((item != null && item.getRecordTime() != null ? item.getRecordTime() : 0)* 1000);
        if(holder != null) { StockAlarmItemBinding binding = holder.getBinding(); if(binding != null) { TextView textView = binding.remainingDayText; if(textView != null) { textView.setText(remainingDay); }} }
        if(holder != null) { StockAlarmItemBinding binding = holder.getBinding(); if(binding != null) { TextView textView = binding.dateText; if(textView != null) { textView.setText(alarmDate); }} }

        // Display price
        vatIncluded = (item != null && item.getProductData() != null && item.getProductData().getDisplay_vat() != null ? ExtensionKt.toBooleanVelvaNia(item.getProductData().getDisplay_vat()) : false);

        // Hands the whole item to the layout's binding variable for any fields bound in XML.
        if(holder != null) { StockAlarmItemBinding binding = holder.getBinding(); if(binding != null) { binding.setItem(item); }}

        // When display_vat is true, the sell price is passed through Tool.addVat with the
        // product's VAT; otherwise the raw sell price is shown. Missing product data gives 0 for
        // price and VAT.
        if(vatIncluded) {
            price = item != null && item.getProductData() != null ? item.getProductData().getPrice_sell() : 0d;
            int vat = item != null && item.getProductData() != null ? item.getProductData().getVat() : 0;
            price = Tool.addVat(price, vat);
        } else {
            price = item != null && item.getProductData() != null ? item.getProductData().getPrice_sell() : 0d;
        }

        // Builds the format pattern from getVirguleChar; for example, a value of 2 gives "%,.2f",
        // which in the Turkish locale prints 1234.5 as "1.234,50".
        String priceDecPart = "%,." + AppPreferences.INSTANCE.getVirguleChar() + "f";
        Locale locale = new Locale("tr", "TR");
        String priceText = String.format(locale, priceDecPart, price) + " ";
        // The currency follows the amount, and the VAT label is appended only when the price was
        // not VAT-adjusted.
        priceText += (item != null && item.getProductData() != null ? item.getProductData().getTarget_currency() : null) + (!vatIncluded ? (" " + mContext.getString(R.string.vat)) : "");
        if(holder != null) { StockAlarmItemBinding binding = holder.getBinding(); if(binding != null) { TextView textView = binding.priceText; if(textView != null) { textView.setText(priceText); }} }

        String isDisplay = item != null && item.getProductData() != null ? item.getProductData().is_display_product() : null;
        // The price is hidden if the product's display flag is "1", or if ForceDealer or
        // HidePricesIfNoLogin is on and no login method exists, or if HidePricesIfNoStock is on
        // and the product is out of stock; otherwise it is shown again, because recycled rows keep
        // their old visibility.
        if ("1".equals(isDisplay) || ((Boolean.TRUE.equals(AppSettings.INSTANCE.getForceDealer()) || Boolean.TRUE.equals(AppSettings.INSTANCE.getHidePricesIfNoLogin())) && !AppPreferences.INSTANCE.hasAnyLoginMethod()) || (Boolean.TRUE.equals(AppSettings.INSTANCE.getHidePricesIfNoStock()) && item != null && item.getProductData() != null && (!item.getProductData().getIn_stock()))) {
            if(holder != null) { StockAlarmItemBinding binding = holder.getBinding(); if(binding != null) { TextView textView = binding.priceText; if(textView != null) { textView.setVisibility(View.GONE); }} }
        } else {
            if(holder != null) { StockAlarmItemBinding binding = holder.getBinding(); if(binding != null) { TextView textView = binding.priceText; if(textView != null) { textView.setVisibility(View.VISIBLE); }} }
        }

        // A missing image path becomes "", which is still encoded and passed to Glide.
        String img = item != null && item.getProductData() != null && item.getProductData().getImage() != null && item.getProductData().getImage().getSmall() != null ? item.getProductData().getImage().getSmall() : "";
        img = Tool.encodeTurkishCharactersInUrl(img);
        if(holder != null) { StockAlarmItemBinding binding = holder.getBinding(); if(binding != null) { ImageView imageView = binding.productImage; if(imageView != null) { Glide.with(imageView.getContext()).load(img).apply(new RequestOptions().centerCrop()).into(imageView); }} }

        // Registering the delete icon's id routes its taps to the adapter's child-click listener
        // instead of the row click.
        if(holder != null) { StockAlarmItemBinding binding = holder.getBinding(); if(binding != null) { ImageView imageView = binding.deleteImage; if(imageView != null) { holder.addOnClickListener(imageView.getId()); }} }

        String variantName = item != null && item.getProductData() != null && item.getProductData().getVariant_name() != null ? item.getProductData().getVariant_name() : "";
        if(holder != null) { StockAlarmItemBinding binding = holder.getBinding(); if(binding != null) { TextView textView = binding.variantNameText; if(textView != null) { textView.setText(variantName); }} }
    }

    /**
     * Inner class, so each holder is tied to its adapter instance.
     */
    public final class CustomViewHolder extends  BaseViewHolder {

        private StockAlarmItemBinding binding;

        public CustomViewHolder(View v) {
            super(v);
            // Binds the already inflated row view; the binding is null-checked in case the view is
            // not a data-binding layout.
            binding = DataBindingUtil.bind(v);
            // The main app colour is applied once per holder, not on each bind.
            if(binding != null) { TextView textView = binding.priceText; if(textView != null) { textView.setTextColor(ColorsAndBackgrounds.INSTANCE.getAppMainColor()); } }
        }

        public final StockAlarmItemBinding getBinding() {
            return binding;
        }

    }
}
