/*
 * Carries one country record as public fields: numeric ids, Chinese and English names, a country
 * code, an int status and a long creation time; it is Serializable so instances can be serialized.
 */
package com.galravex.mars.bis.store.bean;

import java.io.Serializable;

public class ReadCountryDataBean implements Serializable{

    /**
     * id
     */
     public int id;

    /**
     * 国家名称
     */
     public String countryName;
    /**
     * 国家代码
     */
     public String countryCode;

    /**
     * 国家名称
     */
     public String countryNameEn;

    /**
     * 状态
     */
     public int status;
    /**
     * 公司id
     */
     public int companyId;
    /**
     * 通道id
     */
     public int channelId;
    /**
     * 创建时间
     */
     public long createTime;

}
