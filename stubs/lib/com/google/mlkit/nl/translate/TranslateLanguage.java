// Stand-in for ML Kit's TranslateLanguage (no ML Kit artifact is on the build's class path): the
// languages ML Kit's on-device translation covers, by BCP-47 code.
package com.google.mlkit.nl.translate;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class TranslateLanguage {

    private static final Set<String> LANGUAGES = new HashSet<>(Arrays.asList(
            "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et",
            "fa", "fi", "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja",
            "ka", "kn", "ko", "lt", "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru",
            "sk", "sl", "sq", "sv", "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "vi", "zh"));

    private TranslateLanguage() {
    }

    /** The supported language of languageTag's language part, or null. */
    public static String fromLanguageTag(String languageTag) {
        if (languageTag == null) {
            return null;
        }
        String language = Locale.forLanguageTag(languageTag).getLanguage().toLowerCase(Locale.ROOT);
        switch (language) {
            case "iw":
                language = "he";
                break;
            case "in":
                language = "id";
                break;
            default:
                break;
        }
        return LANGUAGES.contains(language) ? language : null;
    }
}
