/*
 * Converts between Java short, int and long values and their big-endian byte arrays. Decoding
 * wraps the array in a DataInputStream, and encoding writes to a DataOutputStream over a
 * ByteArrayOutputStream. The decoders accept exactly 2, 4 or 8 bytes and return -1 for anything
 * else. Each method closes its stream in a finally block and prints any IOException instead of
 * throwing it.
 */
package com.syroto.hobbysocial.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ByteArrayConverter {

    /**
     * convert byte[] to int
     *
     * @param data byte[]
     * @return int
     */
    public static int byteArrayToInt(byte[] data) {
        // -1 is returned for a null or wrong-length array, and an encoded -1
        // ({0xFF,0xFF,0xFF,0xFF}) decodes to the same value, so callers cannot tell the two apart.
        int result = -1;
        // Requiring exactly four bytes means readInt never runs short with an EOFException and
        // never leaves bytes unread.
        if (data == null || data.length != 4) {
            return result;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new ByteArrayInputStream(data));
            // readInt takes the high byte first, so {0x00,0x00,0x01,0x02} gives 0x0102 = 258.
            result = in.readInt();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * convert byte[] to long
     *
     * @param data byte[]
     * @return long
     */
    public static long byteArrayToLong(byte[] data) {
        // The same -1 sentinel applies, and an array of eight 0xFF bytes also decodes to -1.
        long result = -1;
        if (data == null || data.length != 8) {
            return result;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new ByteArrayInputStream(data));
            // The eight bytes are read high byte first, so {0,0,0,0,0,0,0,1} gives 1.
            result = in.readLong();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * byte[] to short
     *
     * @param data byte[]
     * @return short
     */
    public static short byteArrayToShort(byte[] data) {
        // A short sentinel of -1 matches the decoded value of {0xFF,0xFF}.
        short result = -1;
        if (data == null || data.length != 2) {
            return result;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new ByteArrayInputStream(data));
            // readShort sign-extends, so {0xFF,0xFE} gives -2.
            result = in.readShort();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * int to byte[] 4 byte
     *
     * @param data int
     * @return byte[]
     */
    public static byte[] intToByteArray(int data) {
        // This stays null only if the write throws.
        byte[] result = null;
        DataOutputStream out = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            out = new DataOutputStream(baos);
            // writeInt emits four bytes, high byte first, so 258 becomes {0,0,1,2}; this is the
            // inverse of byteArrayToInt.
            out.writeInt(data);
            result = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * long to byte[] 8 byte
     *
     * @param data long
     * @return byte[]
     */
    public static byte[] longToByteArray(long data) {
        byte[] result = null;
        DataOutputStream out = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            out = new DataOutputStream(baos);
            // writeLong emits eight bytes, high byte first, so 1 becomes seven zero bytes followed
            // by 1.
            out.writeLong(data);
            result = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * short to byte[] 2 byte
     *
     * @param data short
     * @return byte[]
     */
    public static byte[] shortToByteArray(short data) {
        byte[] result = null;
        DataOutputStream out = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            out = new DataOutputStream(baos);
            // writeShort writes two bytes, so -2 becomes {0xFF,0xFE}, which byteArrayToShort reads
            // back as -2.
            out.writeShort(data);
            result = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
