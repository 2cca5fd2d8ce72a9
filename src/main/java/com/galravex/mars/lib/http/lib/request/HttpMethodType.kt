/*
 * Lists five HTTP verbs as plain enum constants.
 */
package com.galravex.mars.lib.http.lib.request

enum class HttpMethodType {

    GET, POST,PUT,PATCH,DELETE;

}
