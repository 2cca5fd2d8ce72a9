/*
 * Carries one matched user's data with nullable fields and copies them into a People object on
 * demand; equality compares userId alone.
 */
package com.galravex.mars.lib.common.data

class Match {

    var id: String? = ""

    var time: Long? = 0

    var way: Int? = 1//1-视频 2-语音 3-文字

    var roomId: String? = ""

    var roomToken: String? = ""

    var avatarId: Int? = 0

    var avatarImg: String? = ""

    var countryCode: String? = ""

    var countryName: String? = ""

    var gender: Int? = 0//性别     0或者1 ：女 ；   2 （ 随机 或 女 ）男 ；  3 不男不女 ； 4 中性 ；5 随机 （男/女)

    var headImg: String? = ""

    var languageName: String? = ""

    var birthday: Long? = 0

    var role: Int? = 0

    var userId: String? = ""

    var userName: String? = ""
    /**
     * 年龄
     */
    var age: Int? = 0
    var price: Int? = 0

    /**
     * Starts empty and stays so until initPeople runs, so call it after the fields are set.
     */
    var people = People()


    /**
     * Null numbers fall back to 0; strings pass through unchanged, nulls included. id, time, way,
     * roomId, roomToken and price are not copied.
     */
    fun initPeople() {
        people.avatarId = avatarId ?: 0
        people.avatarImg = avatarImg
        people.countryCode = countryCode
        people.countryName = countryName
        people.gender = gender ?: 0
        people.iconUrl = headImg
        people.languageName = languageName
        people.birthday = birthday ?: 0
        // A null role becomes the text "null"; role 3 becomes "3".
        people.role = role.toString()
        people.userId = userId
        people.nickName = userName
        people.age = age ?: 0
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Match) {
            // Two matches with null userId count as equal.
            userId == other.userId
        } else {
            false
        }
    }

    override fun toString(): String {
        return "Match(id=$id, time=$time, way=$way, roomId=$roomId, roomToken=$roomToken, avatarId=$avatarId, avatarImg=$avatarImg, countryCode=$countryCode, countryName=$countryName, gender=$gender, headImg=$headImg, languageName=$languageName, birthday=$birthday, role=$role, userId=$userId, userName=$userName, age=$age, people=$people)"
    }
}
