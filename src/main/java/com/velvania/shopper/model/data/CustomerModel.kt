package com.velvania.shopper.model.data

import com.google.gson.annotations.SerializedName

/**
 * A customer as the customer services read and write it (JSON names in PascalCase). extraFields
 * holds form fields outside this list; it is transient, so it never comes from the server and is
 * sent key by key by the caller.
 */
data class CustomerModel(
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("Surname")
    var surname: String? = null,
    @SerializedName("Email")
    var email: String? = null,
    @SerializedName("Gender")
    var gender: String? = null,
    @SerializedName("Birthdate")
    var birthdate: String? = null,
    @SerializedName("Phone")
    var phone: String? = null,
    @SerializedName("Mobile")
    var mobile: String? = null,
    @SerializedName("OfficePhone")
    var officePhone: String? = null,
    @SerializedName("Address")
    var address: String? = null,
    @SerializedName("Postcode")
    var postcode: String? = null,
    @SerializedName("CityCode")
    var cityCode: String? = null,
    @SerializedName("City")
    var city: String? = null,
    @SerializedName("TownCode")
    var townCode: String? = null,
    @SerializedName("Town")
    var town: String? = null,
    @SerializedName("District")
    var district: String? = null,
    @SerializedName("Country")
    var country: String? = null,
    @SerializedName("TaxOffice")
    var taxOffice: String? = null,
    @SerializedName("TaxNo")
    var taxNo: String? = null,
    @SerializedName("CompanyName")
    var companyName: String? = null,
    @SerializedName("IdentityNo")
    var identityNo: String? = null,
    @SerializedName("Field1")
    var field1: String? = null,
    @SerializedName("Field2")
    var field2: String? = null,
    @SerializedName("Field3")
    var field3: String? = null,
    @SerializedName("Field4")
    var field4: String? = null,
    @SerializedName("Field5")
    var field5: String? = null,
    @SerializedName("Field6")
    var field6: String? = null,
    @SerializedName("Field7")
    var field7: String? = null,
    @SerializedName("Field8")
    var field8: String? = null,
    @SerializedName("Field9")
    var field9: String? = null,
    @SerializedName("Field10")
    var field10: String? = null,
    @SerializedName("Field11")
    var field11: String? = null,
    @SerializedName("Field12")
    var field12: String? = null,
    @SerializedName("Field13")
    var field13: String? = null,
    @SerializedName("Field14")
    var field14: String? = null,
    @SerializedName("Field15")
    var field15: String? = null,
    @SerializedName("SmsCode")
    var smsCode: String? = null,
    @SerializedName("Password")
    var password: String? = null,
    /**
     * 1 once the customer has approved the KVKK text; read only (the approval is sent by KvkkViewModel).
     */
    @SerializedName("Kvkk")
    var kvkk: Int? = null,
    @Transient
    var extraFields: MutableMap<String, String> = HashMap()
)
