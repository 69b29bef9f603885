package com.a.a.a;

/**
 * Stand-in for the online translator's language enum (the service can't be reached here).
 * Only the languages TranslaterActivity uses.
 */
public enum a {
    ENGLISH("en"),
    GERMAN("de");

    public final String code;

    a(String code) {
        this.code = code;
    }
}
