/*
 * Data class holding one match setting, where status is a String.
 */
package com.galravex.mars.bis.frame.config

data class MatchConfigList(var id: Int, var userType: Int, var duration: Int, var unit: String, var status: String)
