/*
 * Adapts one named block in a BlockManager to the BlockFile contract. Reads load the stored bytes
 * into a memory stream, and writes pass straight through.
 */
package blockfile;

import blockstore.BlockManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * A block kept as plain bytes, without encryption.
 */
public class StoragePath implements BlockFile {
    private final String name;
    private final BlockManager blockManager;

    public StoragePath(String name, BlockManager blockManager) {
        this.name = name;
        this.blockManager = blockManager;
    }

    @Override
    public InputStream read() {
        // The whole block is read at once; a missing block fails inside BlockManager.read.
        return new ByteArrayInputStream(blockManager.read(name));
    }

    @Override
    public void write(byte[] data) {
        blockManager.write(name, data);
    }
}
