/*
 * testRunStarted runs once on the JUnit side before any test, so mars.host already holds the
 * server's URL when a sandboxed app starts.
 */
package com.galravex.mars;

import com.galravex.mars.server.MarsServer;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the server replacement from stubs/ once per test run, before any app starts, and points
 * the app's host setting (the system property MarsApp reads) at it.
 */
public class ServerListener extends RunListener {
    /**
     * Static, so the whole run shares one instance.
     */
    public static MarsServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        server = MarsServer.start(0);
        System.setProperty("mars.host", server.url());
    }
}
