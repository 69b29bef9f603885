package com.a.a.b;

/**
 * Stand-in for the online translator client (the service can't be reached here). It keeps the
 * client id and secret, refuses to translate before both are set, and answers with the text
 * marked with its source and target languages instead of a real translation.
 */
public class a {
    private static String clientId, clientSecret;

    public static void a(String id) {
        clientId = id;
    }

    public static void b(String secret) {
        clientSecret = secret;
    }

    public static String a(String text, com.a.a.a.a from, com.a.a.a.a to) throws Exception {
        if (clientId == null || clientSecret == null) {
            throw new IllegalStateException("client id and secret are not set");
        }
        return "[" + from.code + "→" + to.code + "] " + text;
    }
}
