/*
 * Resolves a root directory once in init and hands out named subdirectories under it, creating
 * each one on first request.
 */
package com.syroto.hobbysocial.common;

import android.content.Context;

import java.io.File;

/**
 * 应用的存储目录: 放在外部存储的应用目录下, 没有外部存储时放在内部存储
 */
public class DirectoryManager {

    /**
     * 目录种类, 目录名为小写的常量名
     */
    public enum DIR {
        /** 接口返回实体的缓存 */
        ENTITY,
        /** 下载的安装包 */
        APK
    }

    private static File sRoot;

    public static void init(Context context) {
        sRoot = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // internal fallback.
        if (sRoot == null) {
            sRoot = context.getFilesDir();
        }
    }

    /**
     * 取目录, 不存在时创建
     */
    public static File getDirectory(DIR dir) {
        // The name is the enum constant lowercased, so DIR.APK maps to "apk".
        File file = new File(sRoot, dir.name().toLowerCase());
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        return file;
    }
}
