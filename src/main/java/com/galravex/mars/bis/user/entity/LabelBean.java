/*
 * Holds a named group of label entries; each entry carries an id, type, meaning, value, language
 * and int key, plus an isSelect flag that starts false.
 */
package com.galravex.mars.bis.user.entity;

import java.io.Serializable;
import java.util.List;

public class LabelBean implements Serializable {

    public List<TypeDataBean> typeData;
    public String          typeName;

    public static class TypeDataBean implements Serializable {
        public int     id;
        public String  type;
        public String  meaning;
        public String  labelValue;
        public String labelLanguage;
        public int labelKey;
        public boolean isSelect = false;
    }

}
