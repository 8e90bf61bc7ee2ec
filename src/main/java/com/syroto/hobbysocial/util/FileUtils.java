/*
 * File helpers over plain java.io: delete a file, copy through a FileChannel, make a directory
 * under external storage, and store or load one object with Java serialization. The serialization
 * and copy helpers log failures through LogUtil and return false or null instead of throwing.
 */
package com.syroto.hobbysocial.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.channels.FileChannel;

/**
 * 文件工具
 */
public class FileUtils {

    public static boolean delFile(String path) {
        return delFile(new File(path));
    }

    /**
     * @return 文件已不存在时为 true
     */
    public static boolean delFile(File file) {
        // exists is checked first, so deleting a missing file counts as success instead of the
        // false that delete would return.
        return !file.exists() || file.delete();
    }

    /**
     * 用 Java 序列化把实体写到 path
     */
    public static boolean writeEntity(Object entity, String path) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path));
            // The finally closes the stream even when writeObject throws, before the outer catch
            // runs.
            try {
                out.writeObject(entity);
            } finally {
                out.close();
            }
            return true;
        } catch (Exception e) {
            // 写了一半的文件读不出来, 删掉
            new File(path).delete();
            LogUtil.e("writeEntity failed: " + e);
            return false;
        }
    }

    /**
     * 读 writeEntity 写的实体; 文件不存在、读不了或类型不符时为 null
     */
    public static <T> T readEntity(String path, Class<T> clazz) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                Object entity = in.readObject();
                // A file holding another type gives null here instead of a ClassCastException at
                // the caller.
                return clazz.isInstance(entity) ? clazz.cast(entity) : null;
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any read failure, including a stored class whose serialized form no longer matches,
            // is logged and returned as null.
            LogUtil.e("readEntity failed: " + e);
            return null;
        }
    }

    /**
     * 用 FileChannel 把 src 复制到 dst
     */
    public static boolean fileChannelCopy(File src, File dst) {
        try {
            FileChannel in = new FileInputStream(src).getChannel();
            FileChannel out = new FileOutputStream(dst).getChannel();
            try {
                in.transferTo(0, in.size(), out);
            } finally {
                in.close();
                out.close();
            }
            return true;
        } catch (Exception e) {
            LogUtil.e("copy failed: " + e);
            return false;
        }
    }

    public static boolean copyFile(File src, File dst) {
        return fileChannelCopy(src, dst);
    }

    /**
     * 在外部存储下建目录(含上级目录), 失败时为 null
     */
    public static File createDiretory(String path) {
        // path is joined to the storage root as a plain string, so it needs a leading separator:
        // "/a/b" gives root/a/b; an existing directory is returned without calling mkdirs.
        File dir = new File(Environment.getExternalStorageDirectory() + path);
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }
}
