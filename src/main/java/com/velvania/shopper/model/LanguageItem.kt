package com.velvania.shopper.model

/**
 * id is the language code sent to the server (e.g. "tr"); name is the text shown in the picker.
 */
data class LanguageItem(
    val id: String,
    val name: String
)
