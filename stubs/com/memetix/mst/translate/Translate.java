package com.memetix.mst.translate;

import com.memetix.mst.language.Language;

/**
 * Stand-in for the online translator client (the service can't be reached here). It keeps the
 * client id and secret, refuses to translate before both are set, and answers with the text
 * marked with its source and target languages instead of a real translation.
 */
public final class Translate {
    private static String clientId, clientSecret;

    public static void setClientId(String id) {
        clientId = id;
    }

    public static void setClientSecret(String secret) {
        clientSecret = secret;
    }

    public static String execute(String text, Language from, Language to) throws Exception {
        if (clientId == null || clientSecret == null) {
            throw new IllegalStateException("client id and secret are not set");
        }
        return "[" + from.code + "→" + to.code + "] " + text;
    }
}
