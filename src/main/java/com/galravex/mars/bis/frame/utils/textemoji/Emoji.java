/*
 * Immutable record of one emoji code point, its drawable resource and the string form built from
 * the code point.
 */
package com.galravex.mars.bis.frame.utils.textemoji;

/**
 * 表情Model
 */

public class Emoji {
    private int unicode; //unicode码点中的某一个
    private int drawableId;
    private String unicodeString;


    public Emoji(int unicode, int drawableId) {
        this.unicode = unicode;
        this.drawableId = drawableId;
        //利用UTF-16编码将unicode码点还原成表情符
        this.unicodeString = getEmojiStringByUnicode(unicode);
    }


    public int getUnicode() {
        return unicode;
    }


    public int getDrawableId() {
        return drawableId;
    }

    public String getUnicodeString() {
        return unicodeString;
    }



    public static String getEmojiStringByUnicode(int unicode) {
        // Gives one char for a code point such as 0x263A and a two-char surrogate pair for one
        // such as 0x1F600.
        return new String(Character.toChars(unicode));
    }

}
