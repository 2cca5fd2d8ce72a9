/*
 * Language entry identified by id, with a mutable selection flag.
 */
package com.galravex.mars.bis.frame.config

/**
 * Language code
 */
open class Language(
        var id: Int = 0
        , val shortName: String
        , val nameResId: Int) {

    var isChoosed: Boolean = false

    /**
     * Only id is compared, so two entries with the same id but different shortName count as equal.
     */
    override fun equals(obj: Any?): Boolean = obj is Language && obj.id == this.id

    companion object {
        /** ** Language ID ***** */

        /* Language not supported */
        const val LANGUAGE_NOT_SUPPORT = 0

        /* All languages */
        const val LANGUAGE_ALL_ID = 0
    }


}
