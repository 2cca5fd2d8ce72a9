// Stand-in for ML Kit's LanguageIdentifier (no ML Kit artifact is on the build's class path; the
// on-device identification model cannot be had here). It makes a trivial guess from the writing
// system: text whose letters are mostly of one script that belongs to one language (or one main
// language) gets that language's BCP-47 code; anything else, Latin-script text included (too many
// languages share it), answers "und" (undetermined), as ML Kit does when it cannot tell.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LanguageIdentifier {

    public static final String UNDETERMINED_LANGUAGE_TAG = "und";

    private static final Map<Character.UnicodeScript, String> SCRIPT_LANGUAGES = new HashMap<>();

    static {
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.ARABIC, "ar");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.HEBREW, "he");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.DEVANAGARI, "hi");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.BENGALI, "bn");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.TAMIL, "ta");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.TELUGU, "te");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.KANNADA, "kn");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.GUJARATI, "gu");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.THAI, "th");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.HANGUL, "ko");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.HIRAGANA, "ja");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.KATAKANA, "ja");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.HAN, "zh");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.CYRILLIC, "ru");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.GREEK, "el");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.GEORGIAN, "ka");
    }

    LanguageIdentifier() {
    }

    public Task<String> identifyLanguage(String text) {
        return Tasks.forResult(guess(text));
    }

    private static String guess(String text) {
        Map<String, Integer> counts = new HashMap<>();
        int letters = 0;
        boolean kana = false;
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            i += Character.charCount(codePoint);
            if (!Character.isLetter(codePoint)) {
                continue;
            }
            letters++;
            Character.UnicodeScript script = Character.UnicodeScript.of(codePoint);
            kana |= script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA;
            String language = SCRIPT_LANGUAGES.get(script);
            if (language != null) {
                counts.merge(language, 1, Integer::sum);
            }
        }
        if (kana) {
            // Japanese mixes kana with Han characters.
            counts.merge("ja", counts.getOrDefault("zh", 0), Integer::sum);
            counts.remove("zh");
        }
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            if (entry.getValue() * 2 > letters) {
                return entry.getKey();
            }
        }
        return UNDETERMINED_LANGUAGE_TAG;
    }
}
