/*
 * Only the unknown case exists so far; its code, the Int sent, is 0.
 */
package com.galravex.mars.bis.frame.business.enums

/**
 * Gender codes the server takes; DEFAULT is used while the user's gender is unknown.
 */
enum class Gender(val code: Int) {
    DEFAULT(0)
}
