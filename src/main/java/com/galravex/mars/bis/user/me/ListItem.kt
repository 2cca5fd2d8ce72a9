/*
 * Holds one menu row's icon resource, title string resource and click-handling type code.
 */
package com.galravex.mars.bis.user.me

class ListItem(var icon: Int, var name: Int, var itemType: Int)
