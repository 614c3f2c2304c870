package evbelor.vfito;

import java.nio.file.FileSystemException;

/** Public wrapper exposing {@code create}. */
public final class FileSystemExceptionFactory {

    /**
     * Only the file name is set; the other file and the reason stay null.
     */
    public static FileSystemException create(String file) {
        return new FileSystemException(file);
    }
}
