/*
 * Contract for a hook that takes a parsed HTTP base response and returns the response to use in
 * its place.
 */
package com.galravex.mars.lib.http.lib.response

interface IResponsePretreatment {
    fun onPretreatment(baseResponse: HttpBaseResponse<*>): HttpBaseResponse<*>
}
