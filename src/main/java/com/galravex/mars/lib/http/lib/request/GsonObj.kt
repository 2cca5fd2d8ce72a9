/*
 * Declares an empty marker interface that types can implement to be grouped as GsonObj.
 */
package com.galravex.mars.lib.http.lib.request

 open interface GsonObj{


}
