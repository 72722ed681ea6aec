/*
 * RecyclerView adapter that shows each SimpleDynamicItem as an image loaded with Glide from the
 * item's localized image value. The orientation is fixed at construction and applied when each row
 * is created. The click listener is read when a row is tapped, not when it is bound, so a listener
 * set after binding still applies. With no listener set, taps do nothing.
 */
package com.velvania.shopper.app_modules.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvania.goldenrosestore.R;
import com.velvania.shopper.model.CommonPageItem;
import com.velvania.shopper.model.SimpleDynamicItem;
import com.velvania.shopper.model.Translation;
import com.velvania.shopper.model.TypeItem;
import com.velvania.shopper.util.ExtensionKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Shows the banners of one banner row, each as an image; a click hands the banner's target
 * (type_arr, type, type_id) to the listener.
 */
public final class BannerSingleAdapter extends RecyclerView.Adapter<BannerSingleAdapter.BannerViewHolder> {
    /**
     * Holds the list that was passed in; getItemCount and binding read it directly.
     */
    private final ArrayList<SimpleDynamicItem> items;
    private final Orientation orientation;
    private Function3<? super List<TypeItem>, ? super String, ? super String, Unit> onItemClickListener;

    /**
     * VERTICAL banners fill their grid cell; HORIZONTAL ones take their own width, for a row that
     * scrolls sideways.
     */
    public enum Orientation {
        VERTICAL,
        HORIZONTAL
    }

    public BannerSingleAdapter(ArrayList<SimpleDynamicItem> items, CommonPageItem pageItem, Orientation orientation) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.items = items != null ? items : new ArrayList<SimpleDynamicItem>();
        this.orientation = orientation;
    }

    public final void setOnItemClickListener(Function3<? super List<TypeItem>, ? super String, ? super String, Unit> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.screen_item_banner_single, parent, false);
        if (this.orientation == Orientation.HORIZONTAL) {
            // The view is inflated against parent, so it carries layout params; this replaces the
            // layout's width for sideways rows.
            view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        final SimpleDynamicItem item = this.items.get(position);
        Translation<String> image = item.getImage();
        // A banner without an image keeps an empty image view rather than the recycled picture.
        String imageUrl = image != null ? ExtensionKt.getLocaleValueWithDefault(image) : null;
        if (imageUrl == null || imageUrl.length() == 0) {
            // Clearing cancels any pending load for this recycled view, so an earlier request
            // cannot fill it afterwards.
            Glide.with(holder.imageView).clear(holder.imageView);
            holder.imageView.setImageDrawable(null);
        } else {
            Glide.with(holder.imageView.getContext()).load(imageUrl).into(holder.imageView);
        }
        // A new listener is attached on each bind so that it captures this position's item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BannerSingleAdapter.this.onItemClickListener != null) {
                    // Passes the item's type_arr, type and type_id, in that order.
                    BannerSingleAdapter.this.onItemClickListener.invoke(item.getType_arr(), item.getType(), item.getType_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.banner_image);
        }
    }
}
