package com.velvania.shopper.model.data

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var with a null default, so `AddressModel()` is an empty form that
 * the address screen fills. The JSON names are the field names of AddressFieldModel / AddressFieldType.
 * status "1" marks an active address.
 */
data class AddressModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("full_name")
    var fullName: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("city_code")
    var cityCode: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("town_code")
    var townCode: String? = null,
    @SerializedName("town")
    var town: String? = null,
    @SerializedName("district")
    var district: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("post_code")
    var postCode: String? = null,
    @SerializedName("company_name")
    var companyName: String? = null,
    @SerializedName("tax_office")
    var taxOffice: String? = null,
    @SerializedName("tax_number")
    var taxNumber: String? = null,
    @SerializedName("identity_number")
    var identityNumber: String? = null,
    @SerializedName("status")
    var status: String? = null
)
