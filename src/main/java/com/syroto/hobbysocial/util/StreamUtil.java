/*
 * Drains an input stream into memory 4096 bytes at a time and turns the whole content into one
 * string, closing the stream even when a read throws.
 */
package com.syroto.hobbysocial.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流工具
 */
public class StreamUtil {

    /**
     * 读完并关闭流, 按 UTF-8 转成字符串
     */
    public static String streamToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        try {
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        // Decoding once, after every byte is collected, keeps a multi-byte UTF-8 character that
        // was split across two reads intact.
        return out.toString("UTF-8");
    }
}
