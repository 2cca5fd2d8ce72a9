/*
 * Callback contract for the IM service's started, connecting, error and stopped states.
 */
package com.galravex.mars.bis_im.interfaces;

public interface IMServiceStateListener {

    void onIMServiceStarted();

    void onIMServiceConnecting();

    void onIMServiceError();

    void onIMServiceStoped();
}
