/*
 * Binds each AddressModel into an item_address_list row through data binding, using
 * BaseQuickAdapter with a holder that keeps the row's generated binding. convert fills the primary
 * line from the title or, when the title is empty, from the full name, shows or hides the
 * secondary line to match, then hands the model to the binding.
 */
package com.velvania.shopper.app_modules.address;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.goldenrosestore.R;
import com.velvania.shopper.databinding.ItemAddressListBinding;
import com.velvania.shopper.model.data.AddressModel;

import java.util.List;

public final class AddressListAdapter
        extends BaseQuickAdapter<AddressModel, AddressListAdapter.CustomViewHolder> {

    public AddressListAdapter(List<AddressModel> data) {
        super(R.layout.item_address_list, data);
    }

    @Override
    protected void convert(AddressListAdapter.CustomViewHolder helper, AddressModel model) {
        // A null model leaves the row's views untouched.
        if (model != null) {
            // Null and "" both count as no title; e.g. title "Home" shows "Home" with the
            // secondary line visible, while "" shows the full name and hides the secondary line.
            boolean hasTitle = !(model.getTitle() == null || model.getTitle().length() == 0);

            if (hasTitle) {
                if (helper != null) {
                    // Each step null-checks the holder, the binding and the view, so a row whose
                    // binding is null is skipped without error.
                    ItemAddressListBinding itemBinding = helper.getBinding();
                    if (itemBinding != null) {
                        TextView textView = itemBinding.primaryText;
                        if (textView != null) {
                            String title = model.getTitle();
                            if (title == null) {
                                title = "";
                            }
                            textView.setText(title);
                        }
                    }
                }
                if (helper != null) {
                    ItemAddressListBinding itemBinding = helper.getBinding();
                    if (itemBinding != null) {
                        TextView textView = itemBinding.secondaryText;
                        if (textView != null) {
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                if (helper != null) {
                    ItemAddressListBinding itemBinding = helper.getBinding();
                    if (itemBinding != null) {
                        TextView textView = itemBinding.primaryText;
                        if (textView != null) {
                            String fullName = model.getFullName();
                            // A null full name shows as empty text rather than the word null.
                            if (fullName == null) {
                                fullName = "";
                            }
                            textView.setText(fullName);
                        }
                    }
                }
                if (helper != null) {
                    ItemAddressListBinding itemBinding = helper.getBinding();
                    if (itemBinding != null) {
                        TextView textView = itemBinding.secondaryText;
                        if (textView != null) {
                            textView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            if (helper != null) {
                ItemAddressListBinding itemBinding = helper.getBinding();
                if (itemBinding != null) {
                    // The model is handed to the binding for every non-null model, whether or not
                    // it has a title, after the text and visibility choices above.
                    itemBinding.setModel(model);
                }
            }
        }
    }

    public final class CustomViewHolder extends BaseViewHolder {
        private final ItemAddressListBinding binding;

        /**
         * Binds the row view to its generated binding once, so convert reuses it instead of
         * looking up views on each bind.
         */
        public CustomViewHolder(View view) {
            super(view);
            this.binding = DataBindingUtil.bind(view);
        }

        public final ItemAddressListBinding getBinding() {
            return this.binding;
        }
    }

}
