// Stand-in for the FaceUnity extension's io.agora.rte.extension.faceunity.ExtensionManager (not served
// by any registry; it loads the native beauty library into an RtcEngine). Here there is no library to
// load: getInstance gives the one manager of an engine and initialize() succeeds without effect.
package io.agora.rte.extension.faceunity;

import io.agora.rtc2.RtcEngine;

import java.util.Map;
import java.util.WeakHashMap;

public class ExtensionManager {

    private static final Map<RtcEngine, ExtensionManager> MANAGERS = new WeakHashMap<>();

    public static synchronized ExtensionManager getInstance(RtcEngine engine) {
        ExtensionManager manager = MANAGERS.get(engine);
        if (manager == null) {
            manager = new ExtensionManager();
            MANAGERS.put(engine, manager);
        }
        return manager;
    }

    private ExtensionManager() {
    }

    public int initialize() {
        return 0;
    }
}
