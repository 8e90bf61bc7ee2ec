/*
 * Gzip compression and decompression, both in memory and file to file, and extraction of zip
 * archive entries into the app's files directory. The in-memory methods return null on null input
 * or failure. The file methods return the output file's length, or 0 when an argument is null, the
 * source is missing, an exception occurs or the work is cancelled. Cancellation goes through one
 * static flag: gzipFile and unGzipFile reset it on entry and test it once per 10 KB chunk, and
 * stopAllWork sets it, so a stop only ends a copy that is already running.
 */
package com.syroto.hobbysocial.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipUtil {

    /**
     * Shared by both file methods and by stopAllWork; each new file operation clears it, so a stop
     * requested before a call starts has no effect on that call.
     */
    private static boolean isCancel = false;

    /**
     * Returns the gzip bytes of sourceData, or null for null input or an exception (which is only
     * logged).
     */
    public static byte[] gZipData(byte[] sourceData) {

        byte[] destData = null;

        if (sourceData != null) {
            ByteArrayOutputStream byteOutStream = null;

            GZIPOutputStream gzipOutStream = null;

            try {
                byteOutStream = new ByteArrayOutputStream();

                gzipOutStream = new GZIPOutputStream(byteOutStream);

                gzipOutStream.write(sourceData);

                // finish writes the remaining deflated data and the gzip trailer into the byte
                // stream; without it toByteArray would return an incomplete gzip stream.
                gzipOutStream.finish();

                destData = byteOutStream.toByteArray();

            } catch (Exception e) {

                e.printStackTrace();

            } finally {

                try {

                    if (byteOutStream != null) {

                        byteOutStream.close();

                    }

                    if (gzipOutStream != null) {

                        gzipOutStream.close();

                    }

                } catch (IOException e) {

                    e.printStackTrace();
                }

            }
        }


        return destData;
    }

    /**
     * Reads the gzip stream in 1 KB chunks until read returns -1 and collects the inflated bytes;
     * a null stream, a bad header or corrupt data gives null.
     */
    public static byte[] unGZipData(InputStream input) {

        byte[] data = null;

        if (input != null) {

            GZIPInputStream inputStream = null;

            ByteArrayOutputStream outputStream = null;

            try {

                inputStream = new GZIPInputStream(input);

                int bytesRead = 0;

                byte[] bytes = new byte[1024];

                outputStream = new ByteArrayOutputStream();

                while ((bytesRead = inputStream.read(bytes, 0, bytes.length)) != -1) {

                    outputStream.write(bytes, 0, bytesRead);

                }

                outputStream.flush();

                data = outputStream.toByteArray();

            } catch (Exception e) {

                e.printStackTrace();

            } finally {
                try {

                    if (outputStream != null) {
                        outputStream.close();
                    }

                    if (inputStream != null) {
                        // Closing the GZIPInputStream also closes the caller's input stream.
                        inputStream.close();
                    }

                } catch (IOException e) {

                    e.printStackTrace();
                }

            }

        }

        return data;
    }

    /**
     * @param primaryPath   压缩后输出的文件
     * @param workspacePath 要压缩的文件
     * @param deleteTag     是否删除原文件
     */
    public static long gzipFile(File primaryPath, File workspacePath,
                                boolean deleteTag) {

        // Result is the size of the compressed file in bytes; the source is deleted only when
        // deleteTag is true and compression completed.
        long result = 0;

        // Clears a stop left over from an earlier operation so this run is not cancelled at once.
        isCancel = false;

        if (primaryPath == null || workspacePath == null) {

            return result;

        }

        GZIPOutputStream gzipOut = null;

        FileInputStream input = null;

        FileOutputStream output = null;

        if (workspacePath.exists()) {

            try {

                output = new FileOutputStream(primaryPath);

                gzipOut = new GZIPOutputStream(output);

                input = new FileInputStream(workspacePath);

                byte[] data = new byte[1024 * 10];

                int count = 0;

                while ((count = input.read(data, 0, data.length)) != -1) {

                    if (isCancel == true) {

                        // On cancellation 0 is returned; the finally block still closes the
                        // streams, and the output file keeps whatever was written so far.
                        return result;

                    }

                    gzipOut.write(data, 0, count);
                }

                gzipOut.flush();

                // finish pushes the last compressed data and the trailer into the file before its
                // length is read below.
                gzipOut.finish();

                if (deleteTag == true && workspacePath.exists()) {

                    // 删除源文件

                    workspacePath.delete();

                }

                result = primaryPath.length();

            } catch (Exception e) {

                e.printStackTrace();

            } finally {

                try {

                    if (input != null) {
                        input.close();
                    }

                    if (output != null) {
                        output.close();
                    }

                    if (gzipOut != null) {
                        gzipOut.close();
                    }

                } catch (Exception eIO) {

                    eIO.printStackTrace();

                }

            }

        }

        return result;

    }

    /**
     * Inflates the gzip file gzipFileDir into primaryFileDir and returns the inflated size, with
     * the same null, missing-file, failure and cancellation rules as gzipFile.
     */
    public static long unGzipFile(File primaryFileDir, File gzipFileDir,
                                  boolean deleteTag) {

        long result = 0;

        isCancel = false;

        if (primaryFileDir == null || gzipFileDir == null) {

            return result;

        }

        GZIPInputStream gzipInput = null;

        FileInputStream input = null;

        FileOutputStream output = null;

        if (gzipFileDir.exists()) {

            try {

                // The output is opened before the gzip header is read, so an existing file at
                // primaryFileDir is truncated even if the header then fails to parse.
                output = new FileOutputStream(primaryFileDir);

                input = new FileInputStream(gzipFileDir);

                gzipInput = new GZIPInputStream(input);

                byte[] data = new byte[1024 * 10];

                int count = 0;

                while ((count = gzipInput.read(data, 0, data.length)) != -1) {

                    if (isCancel == true) {

                        return result;

                    }

                    output.write(data, 0, count);
                }

                if (deleteTag == true && gzipFileDir.exists()) {

                    // 删除源文件

                    gzipFileDir.delete();

                }

                result = primaryFileDir.length();

            } catch (Exception e) {

                e.printStackTrace();

            } finally {

                try {

                    if (input != null) {
                        input.close();
                    }

                    if (output != null) {
                        output.close();
                    }

                    if (gzipInput != null) {
                        gzipInput.close();
                    }

                } catch (Exception eIO) {

                    eIO.printStackTrace();

                }

            }

        }

        return result;

    }

    /**
     * Sets the shared flag that the chunk loops of gzipFile and unGzipFile test.
     */
    public static void stopAllWork() {
        isCancel = true;
    }

    /**
     * Reads binaryFile as a zip archive and copies each entry into its own temp file in the app's
     * files directory; the path returned belongs to the last entry written.
     */
    public static String unGzip(Context context, File binaryFile) {

        InputStream gzipStream = null;
        FileOutputStream fout = null;
        ZipFile zippedFile = null;
        File uncompressedFile = null;

        try {
            zippedFile = new ZipFile(binaryFile);
            Enumeration<? extends ZipEntry> e = zippedFile.entries();

            while (e.hasMoreElements()) {
                ZipEntry entry = e.nextElement();
                gzipStream = zippedFile.getInputStream(entry);
                // The entry name is used as the temp-file prefix; a prefix shorter than three
                // characters makes createTempFile throw IllegalArgumentException, which ends the
                // extraction.
                uncompressedFile = File.createTempFile(entry.getName(), ".out", context.getFilesDir());
                fout = new FileOutputStream(uncompressedFile);


                int bufferLen = 1024;
                byte[] buffer = new byte[bufferLen];
                int len = 0;
                while ((len = gzipStream.read(buffer)) > 0) {
                    fout.write(buffer, 0, len);
                }
                if (gzipStream != null) {
                    gzipStream.close();
                }
                if (fout != null) {
                    fout.close();
                }
            }

        } catch (ZipException e) {
            uncompressedFile = null;
        } catch (IOException e) {
            uncompressedFile = null;
        } catch (IllegalArgumentException e) {
            uncompressedFile = null;
        }


        // An empty archive, or a ZipException, IOException or IllegalArgumentException at any
        // step, gives an empty string, even if files for earlier entries were already written.
        return uncompressedFile != null ? uncompressedFile.getAbsolutePath() : "";
    }

}
