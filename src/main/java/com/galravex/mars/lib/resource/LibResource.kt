/*
 * Turns resource names into resource IDs at runtime, looking each one up in the given context's
 * own package; Android's getIdentifier returns 0 when no resource of that name and type exists.
 */
package com.galravex.mars.lib.resource

import android.content.Context

object LibResource {

    fun mipmap(context: Context, mipmap: String): Int {
        return context.resources.getIdentifier(mipmap, "mipmap", context.packageName)
    }

    fun dimen(context: Context, dimen:  String): Int {
       return context.resources.getIdentifier(dimen, "dimen", context.packageName)

    }

    fun anim(context: Context, anim: String): Int {
        return context.resources.getIdentifier(anim, "anim", context.packageName)
    }
}
