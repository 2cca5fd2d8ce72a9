/*
 * Extracts a zip archive into a directory and builds zip archives from a file or a directory tree.
 * unpackZip streams the entries one at a time, refuses any entry whose resolved path leaves the
 * target directory, and reports the outcome as a boolean. zip opens one ZipOutputStream and hands
 * each top-level item to zipFileOrDirectory, which recurses into directories and adds each
 * directory name plus "/" to the entry-name prefix.
 */
package com.galravex.mars.lib.common.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    private static final String TAG = "ZipUtils";

    /**
     * zip解压
     *
     * @param unZipfileName zip 文件路径
     * @param outPathString 解压目标目录
     * @return 解压是否成功
     */
    public static boolean unpackZip(String unZipfileName, String outPathString) {
        InputStream inputStream;
        ZipInputStream zipInputStream;
        try {
            // outPathString is joined to entry names by plain concatenation, so it must end with a
            // separator; for example "/data/out" plus "a.txt" gives "/data/outa.txt", which fails
            // the check below and makes the method return false.
            inputStream = new FileInputStream(unZipfileName);
            zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));
            ZipEntry zipEntry;
            String szName;

            byte[] buffer = new byte[1024];
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                szName = zipEntry.getName();
                File outFile = new File(outPathString + szName);
                // Canonical paths resolve "..", so an entry "../x" under "/data/out/" becomes
                // "/data/x", which does not start with "/data/out/" and aborts extraction; entries
                // already written stay on disk.
                if (!outFile.getCanonicalPath().startsWith(new File(outPathString).getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid zip entry: " + szName);
                }
                if (zipEntry.isDirectory()) {
                    //获取部件的文件夹名
                    File file = new File(outPathString + szName);
                    file.mkdirs();
                } else {
                    // Parent folders are created here because an archive need not list directory
                    // entries before the files inside them.
                    File parentDir = outFile.getParentFile();
                    if (parentDir != null) {
                        parentDir.mkdirs();
                    }
                    //文件路径加文件名
                    FileOutputStream fileOutputStream = new FileOutputStream(outPathString + szName);

                    int len;
                    // On a ZipInputStream, read returns -1 at the end of the current entry, not at
                    // the end of the archive, so this loop copies exactly one file.
                    while ((len = zipInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    fileOutputStream.close();
                    zipInputStream.closeEntry();
                }
            }
            zipInputStream.close();
            // Any IOException, including the path check above, is printed and turned into false
            // rather than thrown.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /*
     * 压缩功能. 将源文件(夹) 压缩到 目标文件
     * src 压缩的 源文件(夹)
     * dest 压缩的 目标文件
     */
    public static void zip(String src, String dest) throws IOException {
        ZipOutputStream zipOut = null;
        try {
            File destFile = new File(dest);
            File srcFile = new File(src);
            zipOut = new ZipOutputStream(new FileOutputStream(destFile));
            // A single file becomes one entry named after it; for a directory only its children
            // are added, so zipping "logs" that holds "a.txt" yields the entry "a.txt" with no
            // "logs/" prefix.
            if (srcFile.isFile()) {
                zipFileOrDirectory(zipOut, srcFile, "");
            } else {
                // listFiles returns null when src does not exist or cannot be read, and an archive
                // with no entries is still written to dest.
                File[] listFiles = srcFile.listFiles();
                if (listFiles != null) {
                    for (int i = 0; i < listFiles.length; i++) {
                        zipFileOrDirectory(zipOut, listFiles[i], "");
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (zipOut != null) {
                try {
                    zipOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 压缩文件或文件夹 调用此方法 压缩文件 或 文件夹
     *
     * @param out             输出流
     * @param fileOrDirectory 需要压缩的文件或文件夹
     * @param curPath         压缩文件保存的路径 注意：curPath的结尾要加"/"
     */
    private static void zipFileOrDirectory(ZipOutputStream out, File fileOrDirectory, String curPath) throws IOException {
        FileInputStream in = null;
        LogUtils.d(TAG, "zip file " + fileOrDirectory.getPath());
        try {
            if (!fileOrDirectory.isDirectory()) {// 压缩文件
                byte[] buffer = new byte[4096];
                int bytes_read;
                in = new FileInputStream(fileOrDirectory);
                // The entry name is the accumulated prefix plus the file name, for example curPath
                // "sub/" and file "b.txt" give "sub/b.txt".
                out.putNextEntry(new ZipEntry(curPath + fileOrDirectory.getName()));

                while ((bytes_read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, bytes_read);
                }
                out.closeEntry();
            } else {// 压缩目录
                // Empty directories produce no entry, because only files call putNextEntry.
                File[] entries = fileOrDirectory.listFiles();
                if (entries != null) {
                    for (int i = 0; i < entries.length; i++) {
                        // 递归压缩，更新curPaths
                        zipFileOrDirectory(out, entries[i], curPath + fileOrDirectory.getName() + "/");
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
