/*
 * Byte-level contract shared by ObjectFile, StoragePath and the encrypted blocks.
 */
package blockfile;

import java.io.InputStream;

/**
 * One named block of bytes under a BlockManager. Each write replaces the whole content.
 */
public interface BlockFile {
    InputStream read();

    void write(byte[] data);
}
