/*
 * Binds one banner entry of a page list. It reads the entry at the given position, turns its
 * options into SimpleDynamicItem objects, fills or hides the title and sets up a
 * BannerSingleAdapter with the click listener. The grid itself is attached later by a
 * GridSetupAction run through Anko on the UI thread, which gives the holder's RecyclerView a
 * GridLayoutManager sized to the entry's column count.
 */
package com.velvania.shopper.app_modules.common;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.CommonPageItem;
import com.velvania.shopper.model.SimpleDynamicItem;
import com.velvania.shopper.model.Translation;
import com.velvania.shopper.model.TypeItem;
import com.velvania.shopper.util.ExtensionKt;

import es.dmoral.toasty.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.anko.AsyncKt;

public final class BannerItemHolder extends RecyclerView.ViewHolder {
   private final TextView titleView;
   private final RecyclerView recyclerView;

   /**
    * Every view written here belongs to the holder argument cast to BannerItemHolder, not to this
    * instance, so the caller must pass a holder of this type or the cast fails.
    */
   public final void bindBanner(ArrayList<CommonPageItem> baseItems, RecyclerView.ViewHolder holder, int position, Function3<? super List<TypeItem>, ? super String, ? super String, Unit> listener) {
      // a column count of 0 falls back to a single column
      int columns;
      if (baseItems.get(position).getColumn() == 0) {
         columns = 1;
      } else {
         // Any other value is passed to the grid unchanged.
         columns = baseItems.get(position).getColumn();
      }

      CommonPageItem item = baseItems.get(position);
      List options = item.getOptions();
      boolean noOptions;
      ArrayList optionList;
      // Null and empty option lists are treated the same: both become a fresh empty list, so the
      // Gson step below always gets a list and yields an empty array.
      if (options != null && !options.isEmpty()) {
         noOptions = false;
      } else {
         noOptions = true;
      }

      if (noOptions) {
         optionList = new ArrayList();
      } else {
         optionList = item.getOptions();
      }

      // convert the raw options to SimpleDynamicItem through a JSON round trip
      JsonElement tree = (new Gson()).toJsonTree(optionList);
      // Gson writes a list as a JSON array, so getAsJsonArray succeeds here. Each element is then
      // read back field by field into a SimpleDynamicItem through the parameterized ArrayList
      // type.
      JsonArray array = tree.getAsJsonArray();
      Type type = TypeToken.getParameterized(ArrayList.class, SimpleDynamicItem.class).getType();
      ArrayList dynamicItems = (ArrayList)(new Gson()).fromJson(array, type);
      CommonPageItem pageItem = baseItems.get(position);
      // A new adapter is created on every bind and always in vertical orientation, whatever the
      // column count.
      BannerSingleAdapter adapter = new BannerSingleAdapter(dynamicItems, pageItem, BannerSingleAdapter.Orientation.VERTICAL);
      BannerItemHolder bannerHolder = (BannerItemHolder)holder;
      if (baseItems.get(position).is_header_visible()) {
         bannerHolder.titleView.setVisibility(View.VISIBLE);
         TextView title = bannerHolder.titleView;
         Translation<String> header = baseItems.get(position).getHeader();
         String headerText;
         // A missing header leaves the text null, so a visible title then shows no text.
         if (header != null) {
            headerText = ExtensionKt.getLocaleValueWithDefault(header);
         } else {
            headerText = null;
         }

         title.setText(headerText);
      } else {
         bannerHolder.titleView.setVisibility(View.GONE);
      }

      // The listener is passed through unchanged; the adapter, not this holder, decides when it
      // fires.
      adapter.setOnItemClickListener(listener);
      Context context = VelvaniaApplication.getAppContext();
      // Grid setup is handed to AsyncKt.runOnUiThread with the application context, so the layout
      // manager is built from it rather than from the holder's view.
      AsyncKt.runOnUiThread(context, new GridSetupAction(columns, bannerHolder, adapter));
   }

   public final RecyclerView getRecyclerView() {
      return this.recyclerView;
   }

   /**
    * Looks up both child views once and styles the title here with the shared typeface, black
    * color and start gravity, so bindBanner only changes its text and visibility.
    */
   public BannerItemHolder(View v) {
      super(v);
      this.titleView = v.findViewById(R.id.title);
      this.recyclerView = v.findViewById(com.velvania.goldenrosestore.R.id.recyclerview);
      this.titleView.setTypeface(FontManager.getTypeface());
      this.titleView.setTextColor(Color.BLACK);
      this.titleView.setGravity(Gravity.START);
   }
}
