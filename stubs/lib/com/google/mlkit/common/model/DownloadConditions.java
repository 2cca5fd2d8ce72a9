// Stand-in for ML Kit's DownloadConditions (no ML Kit artifact is on the build's class path); see
// com.google.mlkit.nl.translate.Translator. Nothing is downloaded, so the conditions are only kept.
package com.google.mlkit.common.model;

public class DownloadConditions {

    private DownloadConditions() {
    }

    public static class Builder {
        public DownloadConditions build() {
            return new DownloadConditions();
        }
    }
}
