/*
 * Callback that receives a single People result from an asynchronous lookup.
 */
package com.galravex.mars.bis.videocall.provider

import com.galravex.mars.lib.common.data.People

interface IPeople {
    fun callback(people: People)
}
