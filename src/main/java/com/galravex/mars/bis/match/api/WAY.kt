/*
 * Two modes, each with a fixed integer code: SERVER_TOKEN is 1 and RTM is 2.
 */
package com.galravex.mars.bis.match.api

enum class WAY(val code: Int) {
    SERVER_TOKEN(1), RTM(2);

}
