/*
 * Mutable currency record for a country, with a selection flag.
 */
package com.galravex.mars.bis.frame.config

class Currency
(
        var countryName: String,
        var currencyName: String,
        var country_currency: String) {
    var isChoosed: Boolean = false
}
