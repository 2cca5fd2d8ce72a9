/*
 * Serializable holder for a call's price level, ticket count and gold amount.
 */
package com.galravex.mars.bis.videocall.data;

import java.io.Serializable;

public class CallCostBean implements Serializable {
    public int pricelevel;
    public int callTicketNum;
    public int goldNum;

}
