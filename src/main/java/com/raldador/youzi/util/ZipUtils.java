/*
 * Extracts a zip archive into a directory. The target path is created and made to end with "/",
 * and each entry name is appended to it. Entries whose canonical path escapes the target abort the
 * extraction. Otherwise parent folders are made, then the entry is created as a directory or
 * copied through a 1 MiB buffer. The result is true only when every entry was handled without an
 * IOException; files already written stay in place on failure.
 */
package com.raldador.youzi.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * For example "out" becomes "out/", so that later concatenation with entry names forms valid
     * paths.
     */
    private static String ensureTrailingSlashDir(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (!dirPath.endsWith("/")) {
            dirPath += "/";
        }
        return dirPath;
    }

    /**
     * For "a/b/c.txt" with base "out/", this creates "out/a/" and then "out/a/b/"; the last part
     * is skipped, and single-part names return at once.
     */
    private static void createParentDirs(String entryName, String base) {
        String[] parts = entryName.split("/");
        if (parts.length <= 1) {
            return;
        }
        String dir = base;
        for (int i = 0; i < parts.length - 1; i++) {
            dir += (parts[i] + "/");
            File parent = new File(dir);
            if (!parent.exists()) {
                parent.mkdirs();
            }
        }
    }

    /**
     * 解压zip文件
     * @param toPath 需要保存的文件路径
     * @param zipPath zip文件路径
     * @return 是否解压成功
     */
    public static boolean unzip(String toPath, String zipPath) {
        ZipInputStream inZip = null;
        BufferedOutputStream out = null;
        String fullPath = ensureTrailingSlashDir(toPath);
        boolean isDone = false;
        try {
            inZip = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));
            ZipEntry zipEntry;
            // One buffer is reused for every entry.
            final byte[] bufs = new byte[1024 * 1024];
            int size = 0;
            while ((zipEntry = inZip.getNextEntry()) != null) {
                String name = zipEntry.getName();
                CommonUtils.logInfo("ZipUtils", "ze.getName() = " + name);

                // 防止条目路径跳出目标目录
                String canonicalBase = new File(fullPath).getCanonicalPath() + File.separator;
                // Canonical paths resolve ".." segments, so an entry "../x" lands outside the
                // base, and the exception ends the whole extraction with false.
                if (!new File(fullPath + name).getCanonicalPath().startsWith(canonicalBase)) {
                    throw new IOException("Entry is outside of the target dir: " + name);
                }

                createParentDirs(name, fullPath);
                if (zipEntry.isDirectory()) {
                    File fileTemp = new File(fullPath + name);
                    fileTemp.mkdirs();
                } else {
                    CommonUtils.logInfo("ZipUtils", "unzip file = " + fullPath + name);
                    out = new BufferedOutputStream(new FileOutputStream(fullPath + name));
                    // read returns -1 at the end of the current entry, so this loop copies exactly
                    // one entry.
                    while ((size = inZip.read(bufs)) != -1) {
                        out.write(bufs, 0, size);
                    }
                    out.flush();
                    out.close();
                }
            }
            // Reached only after the loop has processed every entry.
            isDone = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closes a file stream left open when an exception interrupted an entry's copy.
                if (out != null) out.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            try {
                if (inZip != null) {
                    try {
                        inZip.closeEntry();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                    inZip.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }

        }
        return isDone;
    }
}
