/*
 * Declares the single raw resource id, 0x7f060000, for test_build.
 */
package com.syroto.hobbysocial;

public final class R$raw {
    public static final int test_build=0x7f060000;
}
