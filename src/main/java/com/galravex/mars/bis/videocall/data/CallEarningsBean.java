/*
 * Serializable holder of a single int money amount for call earnings.
 */
package com.galravex.mars.bis.videocall.data;

import java.io.Serializable;

public class CallEarningsBean implements Serializable {
    public int money;

}
