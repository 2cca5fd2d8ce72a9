/*
 * HTTP request to CallUrls.getOtherAnchor that carries an anchor id.
 */
package com.galravex.mars.bis.videocall

import com.galravex.mars.lib.common.http.HttpRequest

data class otherAnchor(var anchorId:String):HttpRequest (CallUrls.getOtherAnchor)
