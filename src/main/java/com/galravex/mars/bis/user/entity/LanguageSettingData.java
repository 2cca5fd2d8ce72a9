/*
 * Describes one language option; its isSelect flag starts false.
 */
package com.galravex.mars.bis.user.entity;

public class LanguageSettingData {
    public String  code;
    public String  country;
    public String  fullName;
    public String  name;
    public boolean isSelect = false;
}
