/*
 * Models a selectable language whose equality rests on the numeric id alone; isChoosed is mutable
 * selection state that toString reports but equals ignores.
 */
package com.galravex.mars.lib.common.data

class Language(
    val id: Int,
    val shortName: String,
    val nameResId: Int
) {
    var isChoosed = false
    override fun toString(): String {
        return ("Language{" +
                "id=" + id +
                ", shortName='" + shortName + '\'' +
                ", nameResId=" + nameResId +
                ", isChoosed=" + isChoosed +
                '}')
    }

    override fun equals(other: Any?): Boolean {
        if (other is Language) {
            // Languages sharing an id are equal even when shortName, nameResId or isChoosed
            // differ.
            return this.id == other.id
        }
        return false
    }

    companion object {
        const val LANGUAGE_NOT_SUPPORT = 0

        /**
         * 筛选时的全部语言用此id来标识
         */
        const val LANGUAGE_ALL_ID = 0
    }
}
