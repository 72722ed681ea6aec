package com.velvania.shopper.model.enum_

/**
 * addressFieldName is the field_name the server's address field list uses for the field, and the
 * JSON name of the matching AddressModel property.
 */
enum class AddressFieldType(val addressFieldName: String) {
    Title("title"),
    FullName("full_name"),
    Email("email"),
    Mobile("mobile"),
    Phone("phone"),
    Country("country"),
    City("city"),
    Town("town"),
    District("district"),
    Address("address"),
    PostCode("post_code"),
    CompanyName("company_name"),
    TaxOffice("tax_office"),
    TaxNumber("tax_number"),
    IdentityNumber("identity_number")
}
