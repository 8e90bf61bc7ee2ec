/*
 * Gives five menu resources the ids 0x7f0c0000 to 0x7f0c0004, one per entry, in order.
 */
package com.syroto.hobbysocial;

public final class R$menu {
    public static final int friend_circle=0x7f0c0000;
    public static final int hobby=0x7f0c0001;
    public static final int home=0x7f0c0002;
    public static final int login=0x7f0c0003;
    public static final int me_photo_detail_count=0x7f0c0004;
}
