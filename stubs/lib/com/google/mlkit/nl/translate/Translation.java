// Stand-in for ML Kit's Translation (no ML Kit artifact is on the build's class path); see Translator.
package com.google.mlkit.nl.translate;

public final class Translation {

    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new Translator(options);
    }
}
