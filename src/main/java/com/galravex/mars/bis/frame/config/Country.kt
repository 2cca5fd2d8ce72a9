/*
 * Mutable country record carrying phone code, names and a selection flag.
 */
package com.galravex.mars.bis.frame.config

class Country(
        var shortName: String,
        var phoneCode: String,
        var nameCN: String,
        var nameEN: String,
        var id: Int = 0) {
    val nameStringId: String
    var isChoosed: Boolean = false

    init {
        // Computed once at construction, so "US" gives "country_US"; later changes to shortName
        // leave it unchanged.
        nameStringId = "country_" + shortName
    }

}
