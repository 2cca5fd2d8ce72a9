/*
 * Plain class of immutable consume fields, without value-based equals or hashCode.
 */
package com.galravex.mars.bis.frame.config

class Consume (
        val id: Int,
        val name: String,
        val price: Double,
        val type: Int)
