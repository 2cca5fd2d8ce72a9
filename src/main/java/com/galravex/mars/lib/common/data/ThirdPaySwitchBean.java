/*
 * Per-country flags that turn third-party payment, anchor calls and anchor messages on or off.
 */
package com.galravex.mars.lib.common.data;

import java.io.Serializable;

public class ThirdPaySwitchBean implements Serializable{
    public String countryCode;
    public boolean thirdPay;
    public boolean anchorCall;
    public boolean anchorMessages;
}
