/*
 * Callback that receives a fragment event as an integer type plus a Bundle of parameters.
 */
package com.galravex.mars.bis.main.home;

import android.os.Bundle;

public interface OnFragmentEventCallback {

    void onEvent(int eventType, Bundle params);
}
