// Stand-in for ML Kit language identification (no ML Kit artifact is on the build's class path; its
// on-device model is native code that cannot run here); see LanguageIdentifier.
package com.google.mlkit.nl.languageid;

public final class LanguageIdentification {

    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier();
    }
}
