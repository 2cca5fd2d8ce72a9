/*
 * Mutable item holding an icon value, a name and an index.
 */
package com.galravex.mars.bis.user.setting

class ListItemV1(var icon: Int, var name: String, var index: Int)
