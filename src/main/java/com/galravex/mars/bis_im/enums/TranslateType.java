/*
 * Lists the translation states of a message, each with a fixed numeric code.
 */
package com.galravex.mars.bis_im.enums;

/**
 * Translation state of a chat message; code is the value channel messages carry in
 * isTranslateType.
 */
public enum TranslateType {
    NO_TRANSLAT(0),
    TRANSLATING(1),
    TRANSLATE_Finish(2),
    TRANSLAT_DEFEAT(3);

    /**
     * The code is set per constant, so reordering the constants leaves the values unchanged.
     */
    private final int code;

    TranslateType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
