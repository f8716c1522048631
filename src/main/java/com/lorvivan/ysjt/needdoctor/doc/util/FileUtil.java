/*
 * Builds a file name from the MD5 hash of a file's bytes plus its original extension, so files
 * with the same content get the same name.
 */
package com.lorvivan.ysjt.needdoctor.doc.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件工具
 */

public class FileUtil {

    /**
     * The lower-case MD5 hex of the file's content followed by the file's extension, e.g.
     * "9e107d9d372bb6826bd81d3542a419d6.jpg". Returns "" when the file cannot be read.
     */
    public static String getFileMd5Name(File file) {
        String md5;
        try {
            md5 = getFileMd5(file);
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Errors from opening or reading the file, or from getting the MD5 digest, all end
            // here with "".
            return "";
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The last dot counts: "a.b.png" keeps ".png", and a name with no dot gets the bare hash.
        return dot >= 0 ? md5 + name.substring(dot) : md5;
    }

    private static String getFileMd5(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            // Reads in 8192-byte chunks so a large file is never held in memory at once. The try
            // block closes the stream even when a read throws.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // Masking turns a signed byte such as -1 into 255, printed as "ff". %02x keeps leading
            // zeros, so the result is always 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
