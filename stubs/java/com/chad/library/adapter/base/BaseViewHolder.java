// Stand-in for com.chad.library.adapter.base.BaseViewHolder (BaseRecyclerViewAdapterHelper 2.x; no
// registry here serves it): a RecyclerView.ViewHolder with view lookups, a few setters and child
// click registration.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
   private final SparseArray<View> views = new SparseArray<>();
   @SuppressWarnings("rawtypes")
   private BaseQuickAdapter adapter;

   public BaseViewHolder(View view) {
      super(view);
   }

   @SuppressWarnings("rawtypes")
   void setAdapter(BaseQuickAdapter adapter) {
      this.adapter = adapter;
   }

   @SuppressWarnings("unchecked")
   public <T extends View> T getView(int viewId) {
      View view = views.get(viewId);
      if (view == null) {
         view = itemView.findViewById(viewId);
         views.put(viewId, view);
      }
      return (T) view;
   }

   public BaseViewHolder setText(int viewId, CharSequence value) {
      TextView view = getView(viewId);
      view.setText(value);
      return this;
   }

   /**
    * visible true shows the view, false makes it GONE.
    */
   public BaseViewHolder setGone(int viewId, boolean visible) {
      View view = getView(viewId);
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
      return this;
   }

   public BaseViewHolder setImageResource(int viewId, int imageResId) {
      ImageView view = getView(viewId);
      view.setImageResource(imageResId);
      return this;
   }

   /**
    * Routes taps on these child views to the adapter's OnItemChildClickListener, with this row's
    * position.
    */
   public BaseViewHolder addOnClickListener(int... viewIds) {
      for (int viewId : viewIds) {
         View view = getView(viewId);
         if (view == null) {
            continue;
         }
         if (!view.isClickable()) {
            view.setClickable(true);
         }
         view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (adapter == null || adapter.getOnItemChildClickListener() == null) {
                  return;
               }
               int position = getAdapterPosition();
               if (position != RecyclerView.NO_POSITION) {
                  adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
               }
            }
         });
      }
      return this;
   }
}
