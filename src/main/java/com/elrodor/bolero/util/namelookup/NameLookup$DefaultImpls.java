package com.elrodor.bolero.util.namelookup;

public abstract class NameLookup$DefaultImpls {
    /** Returns the looked-up name, or null when the name is null or the lookup returns it unchanged. */
    public static String lookupOrNull(TranslationNameLookup translationNameLookup, String name) {
        String translated;
        // An unchanged result counts as no translation, so callers get null rather than the input
        // back.
        if (name != null && !(translated = translationNameLookup.lookup(name)).equals(name)) {
            return translated;
        }
        return null;
    }
}
