/*
 * Declares the Blowfish algorithm name and key constants, and a helper that right-pads a string
 * with spaces until its length is a multiple of eight.
 */
package com.syroto.hobbysocial.util;

public class BlowfishUtil {

    public static final String BLOWFISH = "Blowfish";

    public static final String ENCRYPT_KEY = "";

    public static String encrypt(String sourceString, String keyString) {
        return null;
    }

    private static String format8MultiSize(String sourceString) {
        // A length of 13 gives mod 5, so 3 spaces are added to reach 16; a length of 16 is
        // returned unchanged.
        int mod = sourceString.length() % 8;
        if (mod != 0) {
            for (int i = 0; i < 8 - mod; i++) {
                sourceString += " ";
            }
        }
        return sourceString;
    }
}
