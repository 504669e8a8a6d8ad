/*
 * Hands out BlockFile views over a BlockManager whose bytes are encrypted with the provider's AES
 * key on write and decrypted on read. Opening a block does no I/O; the cipher runs only when the
 * returned file is read or written. create first writes an empty block, then opens it.
 */
package blockstore;

import blockfile.BlockFile;

import com.zenvotro.crypto.aes.AESDecryptorImpl;
import com.zenvotro.crypto.aes.AESEncryptorImpl;
import com.zenvotro.crypto.aes.AESKey;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Block files whose content is AES-encrypted with one key. Reading with another key throws
 * CryptoException.
 */
public class EncryptedFileProvider {
    public final BlockManager blockManager;
    private final AESKey key;

    public EncryptedFileProvider(AESKey key, BlockManager blockManager) {
        this.key = key;
        this.blockManager = blockManager;
    }

    /**
     * Creates the block empty and returns it.
     */
    public BlockFile create(String name) {
        blockManager.create(name);
        return open(name);
    }

    public BlockFile open(String name) {
        // A lightweight handle; the block need not exist until it is read.
        return new EncryptedBlockFile(name);
    }

    public boolean exists(String name) {
        return blockManager.exists(name);
    }

    public BlockFile createBlockFile(String name) {
        return create(name);
    }

    public BlockFile getBlockFile(String name) {
        return open(name);
    }

    private class EncryptedBlockFile implements BlockFile {
        private final String name;

        EncryptedBlockFile(String name) {
            this.name = name;
        }

        @Override
        public InputStream read() {
            // Decrypts the whole stored block in memory before returning the stream.
            return new ByteArrayInputStream(new AESDecryptorImpl(key).decrypt(blockManager.read(name)));
        }

        @Override
        public void write(byte[] data) {
            // Uses a new encryptor for each write; the block holds encryptToBytes' output in place
            // of the plain data.
            blockManager.write(name, new AESEncryptorImpl(key).encryptToBytes(data));
        }
    }
}
