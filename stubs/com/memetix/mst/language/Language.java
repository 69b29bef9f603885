package com.memetix.mst.language;

/**
 * Stand-in for the online translator's language enum (the service can't be reached here).
 * Only the languages TranslaterActivity uses.
 */
public enum Language {
    ENGLISH("en"),
    GERMAN("de");

    public final String code;

    Language(String code) {
        this.code = code;
    }
}
