package com.kwai.network.core;

import com.StringDecoder;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import util.strings.StringJoin2;
import util.strings.StringJoin3;

/**
 * File helpers for reading text and for copying, moving and deleting files and directory trees.
 * Invalid arguments are reported as IOException or FileNotFoundException with decoded messages.
 */
public class FileUtils2 {
    /**
     * The number of bytes in a kilobyte.
     */
    public static final BigInteger KILOBYTE = BigInteger.valueOf(1024);
    /**
     * The number of bytes in a megabyte.
     */
    public static final BigInteger MEGABYTE = FileUtils2.KILOBYTE.multiply(KILOBYTE);

    /**
     * The number of bytes in a gigabyte.
     */
    public static final BigInteger GIGABYTE = FileUtils2.KILOBYTE.multiply(MEGABYTE);

    /**
     * The file copy buffer size (30 MB)
     */
    private static final long FILE_COPY_BUFFER_SIZE = MEGABYTE.longValue() * 30L;

    /**
     * The number of bytes in a terabyte.
     */
    public static final BigInteger TERABYTE = FileUtils2.KILOBYTE.multiply(GIGABYTE);

    /**
     * The number of bytes in a petabyte.
     */
    public static final BigInteger PETABYTE = FileUtils2.KILOBYTE.multiply(TERABYTE);

    /**
     * The number of bytes in an exabyte.
     */
    private static final BigInteger EXABYTE = FileUtils2.KILOBYTE.multiply(PETABYTE);

    /**
     * The number of bytes in a zettabyte.
     */
    public static final BigInteger ZETTABYTE = FileUtils2.KILOBYTE.multiply(EXABYTE);

    /**
     * The number of bytes in a yottabyte.
     */
    private static final BigInteger YOTTABYTE = FileUtils2.KILOBYTE.multiply(ZETTABYTE);

    /**
     * The system separator character.
     */
    public static final char SEPARATOR = File.separatorChar;
    private static final String EXTENSION_SEPARATOR = Character.toString('.');


    /**
     * Reads the whole file as one string. When the charset lookup gives null, the platform default
     * charset is used.
     */
    public static String readText(File file, String charset) throws IOException {
        Charset encoding = CharsetUtils.forName(charset);
        FileInputStream in = null;
        try {
            in = openInputStream(file);
            return StreamUtils.readString(in, encoding == null ? Charset.defaultCharset() : encoding);
        } finally {
            // Runs even when openInputStream threw, in which case in is still null.
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * Deletes everything inside the given directory, keeping the directory itself.
     * I/O failures are rethrown without being declared.
     */
    public static void deleteChildren(final File directory) {
        try {
            if (!directory.exists()) {
                throw new IllegalArgumentException(directory + StringDecoder.decode(77086));
            }

            if (!directory.isDirectory()) {
                throw new IllegalArgumentException(directory + StringDecoder.decode(77085));
            }

            // listFiles returns null for a non-directory or on an I/O error, so a null here is a
            // failure, not an empty directory.
            final File[] files = directory.listFiles();
            if (files == null) {
                throw new IOException(StringJoin2.join(StringDecoder.decode(77084), directory));
            }

            // A failing entry does not stop the loop, so every other entry is still attempted.
            // Only the last failure is rethrown after all entries were tried.
            IOException exception = null;
            for (final File file : files) {
                try {
                    forceDelete(file);
                } catch (final IOException ioe) {
                    exception = ioe;
                }
            }

            if (exception != null) {
                throw exception;
            }
        } catch (Throwable thrown) {
            // The IllegalArgumentExceptions above also pass through here unchanged.
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Copies a directory to within another directory preserving the file dates.
     * <p>
     * This method copies the source directory and all its contents to a
     * directory of the same name in the destination directory.
     * <p>
     * The destination directory is created if it does not exist.
     * If the destination directory did exist, then this method merges
     * the source with the destination, with the source taking precedence.
     *
     * @param srcDir an existing directory to copy, must not be {@code null}
     * @param destDir the directory to place the copy in, must not be {@code null}
     * @throws IOException if source or destination is invalid
     * @throws IOException if an IO error occurs during copying
     */
    public static void copyDirectory(final File srcDir, final File destDir) throws IOException {
        IoUtils.checkNotNullOrLog(srcDir, StringDecoder.decode(18962));
        IoUtils.checkNotNullOrLog(destDir, StringDecoder.decode(77087));
        if (!srcDir.exists()) {
            throw new FileNotFoundException(StringJoin3.join(StringDecoder.decode(77088),
                    srcDir, StringDecoder.decode(77092)));
        }
        if (!srcDir.isDirectory()) {
            throw new IOException(StringJoin3.join(StringDecoder.decode(77088),
                    srcDir, StringDecoder.decode(77091)));
        }
        // Canonical paths make relative paths and links that resolve to the same directory count
        // as equal.
        if (srcDir.getCanonicalPath().equals(destDir.getCanonicalPath())) {
            throw new IOException(StringDecoder.decode(77088) + srcDir + StringDecoder.decode(77089) + destDir + StringDecoder.decode(77090));
        }

        // Skip the destination's own entries when it lies inside the source directory
        List<String> exclusionList = null;
        // When the destination lies under the source, the copy writes into the tree being walked.
        // The canonical paths of the future copies of the top-level entries are listed so that the
        // walk does not copy its own output again.
        if (destDir.getCanonicalPath().startsWith(srcDir.getCanonicalPath())) {
            final File[] srcFiles = srcDir.listFiles();
            if (srcFiles != null && srcFiles.length > 0) {
                exclusionList = new ArrayList<>(srcFiles.length);
                for (final File srcFile : srcFiles) {
                    final File copiedFile = new File(destDir, srcFile.getName());
                    exclusionList.add(copiedFile.getCanonicalPath());
                }
            }
        }
        // No filter, and dates are preserved.
        copyDirectoryFiltered(srcDir, destDir, null, true, exclusionList);
    }


    /**
     * Copies a filtered directory to within another directory.
     * <p>
     * The destination directory is created if it does not exist.
     * If the destination directory did exist, then this method merges
     * the source with the destination, with the source taking precedence.
     * <p>
     * <strong>Note:</strong> This method tries to preserve the files' last
     * modified date/times using {@link File#setLastModified(long)}, however
     * it is not guaranteed that the operation will succeed.
     * If the modification operation fails, no indication is provided.
     * </p>
     *
     * @param srcDir an existing directory to copy, must not be {@code null}
     * @param destDir the directory to place the copy in, must not be {@code null}
     * @param filter the filter to apply, null means copy all directories and files
     * @param preserveFileDate true if the file date of the copy
     *  should be the same as the original
     * @param exclusionList List of files and directories to exclude from the copy, may be null
     * @throws IOException if source or destination is invalid
     * @throws IOException if an IO error occurs during copying
     */
    public static void copyDirectoryFiltered(final File srcDir, final File destDir, final FileFilter filter,
                                                final boolean preserveFileDate, final List<String> exclusionList) throws IOException {
        final File[] srcFiles = filter == null ? srcDir.listFiles() : srcDir.listFiles(filter);
        if (srcFiles == null) {  // null if abstract pathname does not denote a directory, or if an I/O error occurs
            throw new IOException(StringJoin2.join(StringDecoder.decode(77084), srcDir));
        }
        if (destDir.exists()) {
            if (destDir.isDirectory() == false) {
                throw new IOException(StringJoin3.join(StringDecoder.decode(77093), destDir, StringDecoder.decode(77091)));
            }
        } else {
            // mkdirs also returns false when the directory already exists, for example when
            // another thread created it, so the isDirectory check accepts that case.
            if (!destDir.mkdirs() && !destDir.isDirectory()) {
                throw new IOException(StringJoin3.join(StringDecoder.decode(77093),
                        destDir, StringDecoder.decode(77094)));
            }
        }
        // Writability is checked once here, before any child is copied.
        if (!destDir.canWrite()) {
            throw new IOException(StringJoin3.join(StringDecoder.decode(77093),
                    destDir, StringDecoder.decode(77095)));
        }
        for (final File srcFile : srcFiles) {
            final File dstFile = new File(destDir, srcFile.getName());
            // Compared by canonical path, the same form the exclusion list was built from.
            if (exclusionList == null || !exclusionList.contains(srcFile.getCanonicalPath())) {
                if (srcFile.isDirectory()) {
                    copyDirectoryFiltered(srcFile, dstFile, filter, preserveFileDate, exclusionList);
                } else {
                    copyFile(srcFile, dstFile, preserveFileDate);
                }
            }
        }
        // Set after the children are written, because writing into the directory changes its
        // modification time.
        if (preserveFileDate) {
            destDir.setLastModified(srcDir.lastModified());
        }
    }

    /**
     * Copies the contents of the source file to the destination file,
     * overwriting the destination if it exists.
     * <p>
     * <strong>Note:</strong> This method tries to preserve the file's last
     * modified date/times using {@link File#setLastModified(long)}, however
     * it is not guaranteed that the operation will succeed.
     * If the modification operation fails, no indication is provided.
     *
     * @param srcFile an existing file to copy, must not be {@code null}
     * @param destFile the new file, must not be {@code null}
     * @param preserveFileDate true if the file date of the copy
     *  should be the same as the original
     *
     * @throws IOException if source or destination is invalid
     * @throws IOException if an IO error occurs during copying
     */
    public static void copyFile(final File srcFile, final File destFile,
                                                 final boolean preserveFileDate) throws IOException {

        if (destFile.exists() && destFile.isDirectory()) {
            throw new IOException(StringJoin3.join(StringDecoder.decode(77093), destFile, StringDecoder.decode(77096)));
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel input = null;
        FileChannel output = null;
        try {
            fis = new FileInputStream(srcFile);
            // Opening the output stream truncates an existing destination before any byte is
            // copied.
            fos = new FileOutputStream(destFile);
            input  = fis.getChannel();
            output = fos.getChannel();
            // The size is read once. Bytes appended to the source after this point are not copied.
            final long size = input.size();
            long pos = 0;
            long count = 0;
            while (pos < size) {
                final long remain = size - pos;
                // Each transfer is capped at 30 MB. A 70 MB file goes over as 30, 30 and then 10
                // MB.
                count = remain > FILE_COPY_BUFFER_SIZE ? FILE_COPY_BUFFER_SIZE : remain;
                // transferFrom may move fewer bytes than asked, so the position advances by the
                // count actually copied.
                final long bytesCopied = output.transferFrom(input, pos, count);
                pos += bytesCopied;
            }
        } finally {
            // Channels are closed before their streams, and every close is quiet so that a close
            // failure cannot hide the result of the copy.
            IoUtils.closeQuietly(output);
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(input);
            IoUtils.closeQuietly(fis);
        }

        // Lengths are compared after closing. On a mismatch the partial destination is left on
        // disk and an IOException is raised.
        final long srcLen = srcFile.length();
        final long dstLen = destFile.length();
        if (srcLen != dstLen) {
            throw new IOException(StringDecoder.decode(77097) + srcFile + StringDecoder.decode(22389) + destFile + StringDecoder.decode(435));
        }
        if (preserveFileDate) {
            destFile.setLastModified(srcFile.lastModified());
        }
    }


    /**
     * Returns the result of deleteRecursively for the path.
     */
    public static boolean deletePath(String path) {
        return deleteRecursively(new File(path));
    }


    /**
     * Moves a file to a new location preserving the file date, creating the
     * destination's parent directories as needed.
     *
     * @param srcFile the file to be copied
     * @param destFile the destination file
     * @throws IOException if source or destination is invalid
     * @throws IOException if an IO error occurs copying the file
     */
    public static void moveFile(final File srcFile, final File destFile) throws IOException {
        IoUtils.checkNotNullOrLog(srcFile, StringDecoder.decode(18962));
        IoUtils.checkNotNullOrLog(destFile, StringDecoder.decode(77087));
        if (!srcFile.exists()) {
            throw new FileNotFoundException(StringJoin3.join(StringDecoder.decode(77088),
                    srcFile, StringDecoder.decode(77092)));
        }
        if (srcFile.isDirectory()) {
            throw new IOException(StringJoin3.join(StringDecoder.decode(77088),
                    srcFile, StringDecoder.decode(77096)));
        }
        if (srcFile.getCanonicalPath().equals(destFile.getCanonicalPath())) {
            throw new IOException(StringDecoder.decode(77088) + srcFile + StringDecoder.decode(77089) + destFile + StringDecoder.decode(77090));
        }
        // A destination without a parent is written relative to the working directory.
        final File parentFile = destFile.getParentFile();
        if (parentFile != null) {
            if (!parentFile.mkdirs() && !parentFile.isDirectory()) {
                throw new IOException(StringJoin3.join(StringDecoder.decode(77093),
                        parentFile, StringDecoder.decode(77094)));
            }
        }
        // An existing destination must be writable, because copyFile overwrites it.
        if (destFile.exists() && destFile.canWrite() == false) {
            throw new IOException(StringJoin3.join(StringDecoder.decode(77093),
                    destFile, StringDecoder.decode(77098)));
        }
        // Copies with dates preserved, then removes the source file.
        copyFile(srcFile, destFile, true);
        forceDelete(srcFile);
    }


    /**
     * Never throws. Null gives false, failures while emptying a directory are swallowed, and the
     * result is whether the final delete succeeded.
     */
    public static boolean deleteRecursively(final File file) {
        if (file == null) {
            return false;
        }
        try {
            if (file.isDirectory()) {
                deleteChildren(file); //删除文件的所有子目录及文件
            }
        } catch (Exception e) {

        }

        try {
            return file.delete();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Empties the directory but keeps the directory itself. A missing path or a null listing makes
     * this a no-op, and failed deletes are ignored. No link check is made, so directories reached
     * through a link are emptied too.
     */
    public static void cleanDirectory(File path) {
        if (!path.exists()) return;
        File[] files = path.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                cleanDirectory(file);
            }
            file.delete();
        }
    }

    /**
     * Creates a file, creating parent directories as necessary. If a regular
     * file already exists, nothing is done.
     *
     * @param file the file to be created
     * @throws IOException if the file cannot be created
     */
    public static void createFileIfMissing(File file) throws IOException {
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException(StringJoin3.join(StringDecoder.decode(77099), file, StringDecoder.decode(77096)));
            }
            return;
        }
        File parent = file.getParentFile();
        // A bare relative name has no parent directory and is rejected.
        if (parent == null) {
            throw new IOException(StringDecoder.decode(77102));
        }
        if (!parent.mkdirs() && !parent.isDirectory()) {
            throw new IOException(StringJoin3.join(StringDecoder.decode(77100), parent, StringDecoder.decode(77101)));
        }
        // The boolean result is ignored. It is false when another caller created the file first.
        file.createNewFile();
    }

    /**
     * Deletes a file. If file is a directory, delete it and all sub-directories.
     * The contents of a directory reached through a symbolic link are left alone.
     *
     * @param file file or directory to delete, must not be {@code null}
     * @throws FileNotFoundException if the file was not found
     * @throws IOException in case deletion is unsuccessful
     */
    public static void forceDelete(final File file) throws IOException {
        File fileInCanonicalDir = file;
        // isDirectory is false for a missing path, so a missing path goes to the else branch and
        // ends in FileNotFoundException.
        if (file.isDirectory()) {
            if (file.exists()) {
                IoUtils.checkNotNullOrLog(file, "");
                boolean isSymlink;
                if (SEPARATOR == '\\') {
                    // Symbolic links are not detected on Windows
                    isSymlink = false;
                } else {
                    // The parent is made canonical first, so only the last path element being a
                    // link makes the canonical and absolute forms differ.
                    if (file.getParent() != null) {
                        final File canonicalDir = file.getParentFile().getCanonicalFile();
                        fileInCanonicalDir = new File(canonicalDir, file.getName());
                    }
                    isSymlink = !fileInCanonicalDir.getCanonicalFile().equals(fileInCanonicalDir.getAbsoluteFile());
                }
                if (!isSymlink) {
                    // For a link only the link entry is removed; the target's contents stay.
                    deleteChildren(file);
                }
                if (!file.delete()) {
                    final String message =
                            StringJoin3.join(StringDecoder.decode(77103), file, StringDecoder.decode(475));
                    throw new IOException(message);
                }
            }
        } else {
            // Existence is read before deleting, to tell a missing file apart from a delete that
            // failed.
            final boolean filePresent = file.exists();
            if (!file.delete()) {
                if (!filePresent){
                    throw new FileNotFoundException(StringJoin2.join(StringDecoder.decode(52336), file));
                }
                final String message =
                        StringJoin2.join(StringDecoder.decode(77104), file);
                throw new IOException(message);
            }
        }
    }

    /**
     * Opens a {@link FileInputStream} for the specified file, providing better
     * error messages than simply calling <code>new FileInputStream(file)</code>.
     * <p>
     * An exception is thrown if the file does not exist.
     * An exception is thrown if the file object exists but is a directory.
     * An exception is thrown if the file exists but cannot be read.
     *
     * @param file the file to open for input, must not be {@code null}
     * @return a new {@link FileInputStream} for the specified file
     * @throws FileNotFoundException if the file does not exist
     * @throws IOException if the file object is a directory
     * @throws IOException if the file cannot be read
     */
    public static FileInputStream openInputStream(final File file) throws IOException {
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException(StringJoin3.join(StringDecoder.decode(77099),
                        file, StringDecoder.decode(77096)));
            }
            if (file.canRead() == false) {
                throw new IOException(StringJoin3.join(StringDecoder.decode(77099),
                        file, StringDecoder.decode(77105)));
            }
        } else {
            throw new FileNotFoundException(StringJoin3.join(StringDecoder.decode(77099),
                    file, StringDecoder.decode(77092)));
        }
        return new FileInputStream(file);
    }

    public static String readTextDefaultCharset(File file) throws IOException {
        Charset encoding = Charset.defaultCharset();
        FileInputStream in = null;
        try {
            in = openInputStream(file);
            // The charset given is already the default, so the orDefault call changes nothing
            // here.
            return StreamUtils.readString(in, CharsetUtils.orDefault(encoding));
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged,
        // checked or not. The RuntimeException return type only lets callers write "throw";
        // nothing is ever returned.
        throw (T) thrown;
    }
}
