// Stand-in for ML Kit's on-device Translator (no ML Kit artifact is on the build's class path, and
// the translation models cannot be had here). downloadModelIfNeeded succeeds at once (there is no
// model to fetch) and translate hands the text back unchanged: this stand-in does not translate.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;

public class Translator {

    private final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
        return Tasks.forResult(null);
    }

    public Task<String> translate(String text) {
        return Tasks.forResult(text);
    }

    // The stand-in holds no model, so there is nothing to release.
    public void close() {
    }

    @Override
    public String toString() {
        return "Translator{" + options + "}";
    }
}
