/*
 * Holds the span count, holder and adapter captured at bind time. When invoked with a Context, it
 * installs a new GridLayoutManager and the adapter on the holder's RecyclerView.
 */
package com.velvania.shopper.app_modules.common;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GridSetupAction extends Lambda implements Function1 {
   final int spanCount;
   final BannerItemHolder holder;
   final BannerSingleAdapter adapter;

   /**
    * The argument is cast to Context, so callers must pass one, as Anko's runOnUiThread does with
    * the context it was given.
    */
   @Override
   public Object invoke(Object context) {
      this.setupGrid((Context) context);
      return Unit.INSTANCE;
   }

   /**
    * Each call builds a fresh GridLayoutManager and sets the adapter again, replacing whatever an
    * earlier bind installed on the same RecyclerView.
    */
   public final void setupGrid(Context context) {
      GridLayoutManager manager = new GridLayoutManager(context, this.spanCount);
      this.holder.getRecyclerView().setHasFixedSize(true);
      this.holder.getRecyclerView().setLayoutManager(manager);
      this.holder.getRecyclerView().setAdapter(this.adapter);
   }

   GridSetupAction(int spanCount, BannerItemHolder holder, BannerSingleAdapter adapter) {
      // super(1) declares the lambda's arity as one argument, matching Function1.
      super(1);
      this.spanCount = spanCount;
      this.holder = holder;
      this.adapter = adapter;
   }
}
