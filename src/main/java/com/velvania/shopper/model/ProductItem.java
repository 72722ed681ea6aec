/*
 * Holds one product as a mutable bean: plain fields with getters and setters, plus nested
 * Serializable beans for card installment plans, payment options, a redirect notice and tags, so a
 * whole instance can go through Java serialization. Field names mirror snake_case keys, and one
 * field is bound to a different Gson key by annotation. A few UI flags use BaseObservable so that
 * their setters notify data-binding listeners. The class computes nothing itself: apart from the
 * constructor and toString, each method reads or writes a single field, and five setters also
 * reject null.
 */
package com.velvania.shopper.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseObservable only for the property-change calls in the favorite, features-container
 * and open-button setters. Every other setter changes its field silently, so a view bound to those
 * other getters is not told to refresh when they change.
 */
public final class ProductItem extends androidx.databinding.BaseObservable implements Serializable {
    /**
     * One card or bank offer inside credit_card_installments: display fields for the card (name,
     * colours, image) and its list of InstallmentsBean plans. The values are stored exactly as
     * they are given; nothing here validates or converts them.
     */
    public static final class CreditCardInstallmentsBean implements Serializable {
        /**
         * One installment plan. count is the only numeric field, and the money values amount,
         * commission and total are Strings, so any sum or comparison needs the caller to parse
         * them first.
         */
        public static final class InstallmentsBean implements Serializable {
            private String amount;
            private String commission;
            private int count;
            private String extra_count;
            private String id;
            private String pos_id;
            private String total;

            public final String getAmount() {
                return this.amount;
            }

            public final String getCommission() {
                return this.commission;
            }

            public final int getCount() {
                return this.count;
            }

            public final String getExtra_count() {
                return this.extra_count;
            }

            public final String getId() {
                return this.id;
            }

            public final String getPos_id() {
                return this.pos_id;
            }

            public final String getTotal() {
                return this.total;
            }

            public final void setAmount(String amount) {
                this.amount = amount;
            }

            public final void setCommission(String commission) {
                this.commission = commission;
            }

            public final void setCount(int count) {
                this.count = count;
            }

            public final void setExtra_count(String extraCount) {
                this.extra_count = extraCount;
            }

            public final void setId(String id) {
                this.id = id;
            }

            public final void setPos_id(String posId) {
                this.pos_id = posId;
            }

            public final void setTotal(String total) {
                this.total = total;
            }
        }

        private String bank_id;
        private String card_id;
        private String card_name;
        private String color_code;
        private String color_code_text;
        private String color_code_top;
        private String image_url;
        /**
         * Null until it is set, and no empty list is ever created, so callers must null-check this
         * before iterating over it.
         */
        private List<InstallmentsBean> installments;

        public final String getBank_id() {
            return this.bank_id;
        }

        public final String getCard_id() {
            return this.card_id;
        }

        public final String getCard_name() {
            return this.card_name;
        }

        public final String getColor_code() {
            return this.color_code;
        }

        public final String getColor_code_text() {
            return this.color_code_text;
        }

        public final String getColor_code_top() {
            return this.color_code_top;
        }

        public final String getImage_url() {
            return this.image_url;
        }

        public final List<InstallmentsBean> getInstallments() {
            return this.installments;
        }

        public final void setBank_id(String bankId) {
            this.bank_id = bankId;
        }

        public final void setCard_id(String cardId) {
            this.card_id = cardId;
        }

        public final void setCard_name(String cardName) {
            this.card_name = cardName;
        }

        public final void setColor_code(String colorCode) {
            this.color_code = colorCode;
        }

        public final void setColor_code_text(String colorCodeText) {
            this.color_code_text = colorCodeText;
        }

        public final void setColor_code_top(String colorCodeTop) {
            this.color_code_top = colorCodeTop;
        }

        public final void setImage_url(String imageUrl) {
            this.image_url = imageUrl;
        }

        public final void setInstallments(List<InstallmentsBean> installments) {
            this.installments = installments;
        }
    }

    /**
     * A payment method label paired with a price. title starts as "" and its setter refuses null,
     * so getTitle stays non-null as long as the field is written only through setTitle.
     */
    public static final class PaymentOptionsBean implements Serializable {
        private double price;
        private String title = "";

        public final double getPrice() {
            return this.price;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setPrice(double price) {
            this.price = price;
        }

        public final void setTitle(String title) {
            // Kotlin runtime check: it throws when title is null, before the assignment runs, so a
            // failed call leaves the previous title in place.
            Intrinsics.checkParameterIsNotNull(title, "<set-?>");
            this.title = title;
        }
    }

    /**
     * Describes a product that refers to another one: two message texts and the target's id and
     * name, all free-form Strings with no checks.
     */
    public static final class RedirectedProductBean implements Serializable {
        private String message;
        private String message_title;
        private String product_id;
        private String product_name;

        public final String getMessage() {
            return this.message;
        }

        public final String getMessage_title() {
            return this.message_title;
        }

        public final String getProduct_id() {
            return this.product_id;
        }

        public final String getProduct_name() {
            return this.product_name;
        }

        public final void setMessage(String message) {
            this.message = message;
        }

        public final void setMessage_title(String messageTitle) {
            this.message_title = messageTitle;
        }

        public final void setProduct_id(String productId) {
            this.product_id = productId;
        }

        public final void setProduct_name(String productName) {
            this.product_name = productName;
        }
    }

    public static final class TagsBean implements Serializable {
        private String title;
        private String url;

        public final String getTitle() {
            return this.title;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Free-form extra fields. Like barcode, detail, model, the s1 to s10 fields and several others
     * below, they have getters in this class but no setters.
     */
    private String additional_field_1;
    private String additional_field_2;
    private String additional_field_3;
    private String additional_field_4;
    private String additional_field_5;
    private String barcode;
    /**
     * brand, id, title and stock_unit_id start as "" and their setters reject null, so written
     * through setters they never become null, unlike most String fields here, which default to
     * null.
     */
    private String brand = "";
    /**
     * Final and assigned "" in the constructor, with no setter. The constructor is the only
     * assignment to it in this class.
     */
    private final String brand_id;
    private boolean can_add_cart_in_list;
    private String category_id;
    private String category_name;
    /**
     * Null until it is set; callers must check before iterating, as with the other list fields.
     */
    private List<CreditCardInstallmentsBean> credit_card_installments;
    private String currency;
    private String currency_id;
    private int deal;
    private String deal_end_date;
    private String detail;
    private int discount_percent;
    private String display_vat;
    private String document_info;
    /**
     * Gson reads and writes this field under the JSON key is_favorite instead of the field name.
     * Renaming the Java field keeps the JSON mapping; changing the annotation value breaks it.
     */
    @SerializedName("is_favorite")
    private boolean favoriteActive;
    private boolean favoriteExtraAreaShow;
    /**
     * Boxed Long, so null means no value. Unboxing it without a check throws NullPointerException.
     */
    private Long favorite_time;
    private boolean featuresContainerActive;
    private String has_variant;
    private ProductImageItem image;
    private List<ProductImageItem> image_list;
    private float image_ratio;
    private boolean in_stock;
    /**
     * transient, so Java serialization skips it, as does Gson under its default exclusion of
     * transient fields. After a round trip it reads back as null.
     */
    private transient String instanceIdForSegmentify;
    private String is_discount_active;
    private String is_display_discounted_active;
    private String is_display_product;
    private boolean is_money_order_active;
    private String is_new_product;
    /**
     * Quantities are doubles, which allows fractional units. The class keeps no rule linking
     * min_order_count, stock and stock_increment; for example, nothing stops stock_increment from
     * being 0.
     */
    private double min_order_count;
    private String model;
    private String model_id;
    private boolean openCommentsButtonActive;
    private boolean openPaymentMethodsButtonActive;
    private boolean openProductDescriptionButtonActive;
    private boolean openProductDocumentButtonActive;
    private List<PaymentOptionsBean> payment_options;
    private List<PersonalizationItem> personalization;
    private String personalization_id;
    /**
     * All prices are plain doubles with no currency attached; currency, currency_id and
     * target_currency are kept separately. price_credit_cart and price_money_order have getters
     * but no setters.
     */
    private double price_buy;
    private double price_credit_cart;
    private double price_money_order;
    private double price_not_discounted;
    private double price_sell;
    /**
     * Boxed and transient: null until setProductCount is called, and null again after the object
     * goes through Java serialization or Gson, because both skip transient fields.
     */
    private transient Double productCount;
    private String product_code;
    private RedirectedProductBean redirected_product;
    private String s1;
    private String s10;
    private String s2;
    private String s3;
    private String s4;
    private String s5;
    private String s6;
    private String s7;
    private String s8;
    private String s9;
    private String short_description;
    private double stock;
    private double stock_increment;
    private String stock_unit_id = "";
    private String store_id;
    private String supplier_id;
    private String supplier_product_code;
    private String target_currency;
    /**
     * Final and set to "" by its initializer, with no setter. That initializer is the only
     * assignment to it in this class.
     */
    private final String stock_unit = "";
    private String id = "";
    private String title = "";
    private List<TagsBean> tags;
    private String url;
    private String variant_feature1_title;
    private String variant_feature2_title;
    private List<VariantItem> variants;
    private String variant_id;
    private String variant_name;
    private int vat;

    /**
     * Sets brand_id and target_currency to "" so that both start non-null, like the other ""
     * defaults. brand_id is final, so this is its only assignment here.
     */
    public ProductItem() {
        this.brand_id = "";
        this.target_currency = "";
    }

    public final String getAdditional_field_1() {
        return this.additional_field_1;
    }

    public final String getAdditional_field_2() {
        return this.additional_field_2;
    }

    public final String getAdditional_field_3() {
        return this.additional_field_3;
    }

    public final String getAdditional_field_4() {
        return this.additional_field_4;
    }

    public final String getAdditional_field_5() {
        return this.additional_field_5;
    }

    public final String getBarcode() {
        return this.barcode;
    }

    public final String getBrand() {
        return this.brand;
    }

    public final String getBrand_id() {
        return this.brand_id;
    }

    public final boolean getCan_add_cart_in_list() {
        return this.can_add_cart_in_list;
    }

    public final String getCategory_id() {
        return this.category_id;
    }

    public final String getCategory_name() {
        return this.category_name;
    }

    public final List<CreditCardInstallmentsBean> getCredit_card_installments() {
        return this.credit_card_installments;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getCurrency_id() {
        return this.currency_id;
    }

    public final int getDeal() {
        return this.deal;
    }

    public final String getDeal_end_date() {
        return this.deal_end_date;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final int getDiscount_percent() {
        return this.discount_percent;
    }

    public final String getDisplay_vat() {
        return this.display_vat;
    }

    public final String getDocument_info() {
        return this.document_info;
    }

    public final boolean getFavoriteActive() {
        return this.favoriteActive;
    }

    public final boolean getFavoriteExtraAreaShow() {
        return this.favoriteExtraAreaShow;
    }

    public final Long getFavorite_time() {
        return this.favorite_time;
    }

    public final boolean getFeaturesContainerActive() {
        return this.featuresContainerActive;
    }

    public final String getHas_variant() {
        return this.has_variant;
    }

    public final String getId() {
        return this.id;
    }

    public final ProductImageItem getImage() {
        return this.image;
    }

    public final List<ProductImageItem> getImage_list() {
        return this.image_list;
    }

    public final float getImage_ratio() {
        return this.image_ratio;
    }

    public final boolean getIn_stock() {
        return this.in_stock;
    }

    public final String getInstanceIdForSegmentify() {
        return this.instanceIdForSegmentify;
    }

    public final double getMin_order_count() {
        return this.min_order_count;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getModel_id() {
        return this.model_id;
    }

    public final boolean getOpenCommentsButtonActive() {
        return this.openCommentsButtonActive;
    }

    public final boolean getOpenPaymentMethodsButtonActive() {
        return this.openPaymentMethodsButtonActive;
    }

    public final boolean getOpenProductDescriptionButtonActive() {
        return this.openProductDescriptionButtonActive;
    }

    public final boolean getOpenProductDocumentButtonActive() {
        return this.openProductDocumentButtonActive;
    }

    public final List<PaymentOptionsBean> getPayment_options() {
        return this.payment_options;
    }

    public final List<PersonalizationItem> getPersonalization() {
        return this.personalization;
    }

    public final String getPersonalization_id() {
        return this.personalization_id;
    }

    public final double getPrice_buy() {
        return this.price_buy;
    }

    public final double getPrice_credit_cart() {
        return this.price_credit_cart;
    }

    public final double getPrice_money_order() {
        return this.price_money_order;
    }

    public final double getPrice_not_discounted() {
        return this.price_not_discounted;
    }

    public final double getPrice_sell() {
        return this.price_sell;
    }

    public final Double getProductCount() {
        return this.productCount;
    }

    public final String getProduct_code() {
        return this.product_code;
    }

    public final RedirectedProductBean getRedirected_product() {
        return this.redirected_product;
    }

    public final String getS1() {
        return this.s1;
    }

    public final String getS10() {
        return this.s10;
    }

    public final String getS2() {
        return this.s2;
    }

    public final String getS3() {
        return this.s3;
    }

    public final String getS4() {
        return this.s4;
    }

    public final String getS5() {
        return this.s5;
    }

    public final String getS6() {
        return this.s6;
    }

    public final String getS7() {
        return this.s7;
    }

    public final String getS8() {
        return this.s8;
    }

    public final String getS9() {
        return this.s9;
    }

    public final String getShort_description() {
        return this.short_description;
    }

    public final double getStock() {
        return this.stock;
    }

    public final double getStock_increment() {
        return this.stock_increment;
    }

    public final String getStock_unit() {
        return this.stock_unit;
    }

    public final String getStock_unit_id() {
        return this.stock_unit_id;
    }

    public final String getStore_id() {
        return this.store_id;
    }

    public final String getSupplier_id() {
        return this.supplier_id;
    }

    public final String getSupplier_product_code() {
        return this.supplier_product_code;
    }

    public final String getTarget_currency() {
        return this.target_currency;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getVariant_feature1_title() {
        return this.variant_feature1_title;
    }

    public final String getVariant_feature2_title() {
        return this.variant_feature2_title;
    }

    public final String getVariant_id() {
        return this.variant_id;
    }

    public final String getVariant_name() {
        return this.variant_name;
    }

    public final List<VariantItem> getVariants() {
        return this.variants;
    }

    public final int getVat() {
        return this.vat;
    }

    /**
     * The accessors for the is_ fields drop the get prefix. All of them except
     * is_money_order_active return Strings, not booleans, and the class never interprets that
     * text.
     */
    public final String is_discount_active() {
        return this.is_discount_active;
    }

    public final String is_display_discounted_active() {
        return this.is_display_discounted_active;
    }

    public final String is_display_product() {
        return this.is_display_product;
    }

    public final boolean is_money_order_active() {
        return this.is_money_order_active;
    }

    public final String is_new_product() {
        return this.is_new_product;
    }

    /**
     * Rejects null before assigning, which keeps brand non-null. The same check guards setId,
     * setStock_unit_id, setTarget_currency and setTitle.
     */
    public final void setBrand(String brand) {
        Intrinsics.checkParameterIsNotNull(brand, "<set-?>");
        this.brand = brand;
    }

    public final void setCan_add_cart_in_list(boolean canAddCartInList) {
        this.can_add_cart_in_list = canAddCartInList;
    }

    public final void setCategory_id(String categoryId) {
        this.category_id = categoryId;
    }

    public final void setCategory_name(String categoryName) {
        this.category_name = categoryName;
    }

    public final void setCredit_card_installments(List<CreditCardInstallmentsBean> creditCardInstallments) {
        this.credit_card_installments = creditCardInstallments;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setDeal(int deal) {
        this.deal = deal;
    }

    public final void setDeal_end_date(String dealEndDate) {
        this.deal_end_date = dealEndDate;
    }

    public final void setDiscount_percent(int discountPercent) {
        this.discount_percent = discountPercent;
    }

    public final void setDisplay_vat(String displayVat) {
        this.display_vat = displayVat;
    }

    /**
     * Writes the flag first and then calls notifyPropertyChanged, so listeners that read
     * getFavoriteActive during the callback see the new value. The argument is the property id
     * that listeners receive; changing it changes which binding is told about the update.
     */
    public final void setFavoriteActive(boolean favoriteActive) {
        this.favoriteActive = favoriteActive;
        notifyPropertyChanged(11);
    }

    /**
     * Same write-then-notify order as setFavoriteActive, with its own property id.
     */
    public final void setFavoriteExtraAreaShow(boolean favoriteExtraAreaShow) {
        this.favoriteExtraAreaShow = favoriteExtraAreaShow;
        notifyPropertyChanged(12);
    }

    /**
     * Accepts null, which clears the timestamp; no change notification is sent.
     */
    public final void setFavorite_time(Long favoriteTime) {
        this.favorite_time = favoriteTime;
    }

    /**
     * Same write-then-notify pattern; the id differs from those used by the favorite setters.
     */
    public final void setFeaturesContainerActive(boolean featuresContainerActive) {
        this.featuresContainerActive = featuresContainerActive;
        notifyPropertyChanged(13);
    }

    public final void setHas_variant(String hasVariant) {
        this.has_variant = hasVariant;
    }

    public final void setId(String id) {
        // A null argument throws here and id keeps its previous value, which toString then still
        // prints.
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    public final void setImage(ProductImageItem productImageItem) {
        this.image = productImageItem;
    }

    public final void setIn_stock(boolean inStock) {
        this.in_stock = inStock;
    }

    public final void setInstanceIdForSegmentify(String instanceIdForSegmentify) {
        this.instanceIdForSegmentify = instanceIdForSegmentify;
    }

    public final void setMin_order_count(double minOrderCount) {
        this.min_order_count = minOrderCount;
    }

    /**
     * Each of the four open-button setters passes a different id, 17 to 20, so listeners can tell
     * the four flags apart.
     */
    public final void setOpenCommentsButtonActive(boolean openCommentsButtonActive) {
        this.openCommentsButtonActive = openCommentsButtonActive;
        notifyPropertyChanged(17);
    }

    public final void setOpenPaymentMethodsButtonActive(boolean openPaymentMethodsButtonActive) {
        this.openPaymentMethodsButtonActive = openPaymentMethodsButtonActive;
        notifyPropertyChanged(18);
    }

    public final void setOpenProductDescriptionButtonActive(boolean openProductDescriptionButtonActive) {
        this.openProductDescriptionButtonActive = openProductDescriptionButtonActive;
        notifyPropertyChanged(19);
    }

    public final void setOpenProductDocumentButtonActive(boolean openProductDocumentButtonActive) {
        this.openProductDocumentButtonActive = openProductDocumentButtonActive;
        notifyPropertyChanged(20);
    }

    public final void setPayment_options(List<PaymentOptionsBean> paymentOptions) {
        this.payment_options = paymentOptions;
    }

    public final void setPrice_buy(double priceBuy) {
        this.price_buy = priceBuy;
    }

    public final void setPrice_not_discounted(double priceNotDiscounted) {
        this.price_not_discounted = priceNotDiscounted;
    }

    public final void setPrice_sell(double priceSell) {
        this.price_sell = priceSell;
    }

    /**
     * Accepts null, which returns the count to its unset state.
     */
    public final void setProductCount(Double productCount) {
        this.productCount = productCount;
    }

    public final void setShort_description(String shortDescription) {
        this.short_description = shortDescription;
    }

    public final void setStock(double stock) {
        this.stock = stock;
    }

    public final void setStock_increment(double stockIncrement) {
        this.stock_increment = stockIncrement;
    }

    public final void setStock_unit_id(String stockUnitId) {
        Intrinsics.checkParameterIsNotNull(stockUnitId, "<set-?>");
        this.stock_unit_id = stockUnitId;
    }

    public final void setTarget_currency(String targetCurrency) {
        // Rejects null, so target_currency keeps the non-null "" set by the constructor or a later
        // value.
        Intrinsics.checkParameterIsNotNull(targetCurrency, "<set-?>");
        this.target_currency = targetCurrency;
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setVariant_feature1_title(String variantFeature1Title) {
        this.variant_feature1_title = variantFeature1Title;
    }

    public final void setVariant_feature2_title(String variantFeature2Title) {
        this.variant_feature2_title = variantFeature2Title;
    }

    public final void setVariant_id(String variantId) {
        this.variant_id = variantId;
    }

    public final void setVat(int vat) {
        this.vat = vat;
    }

    /**
     * Setter names for the is_ fields drop the is_ prefix, so set_discount_active writes the value
     * read back by is_discount_active(). is_money_order_active and is_new_product have no setter.
     */
    public final void set_discount_active(String isDiscountActive) {
        this.is_discount_active = isDiscountActive;
    }

    public final void set_display_discounted_active(String isDisplayDiscountedActive) {
        this.is_display_discounted_active = isDisplayDiscountedActive;
    }

    public final void set_display_product(String isDisplayProduct) {
        this.is_display_product = isDisplayProduct;
    }

    /**
     * Prints only the id and the title, separated by two spaces. For example, id "42" and title
     * "Mug" give "product id -> 42  product_name -> Mug".
     */
    public String toString() {
        return "product id -> " + this.id + "  product_name -> " + this.title;
    }
}
