/*
 * Encrypts one file into a destination folder and returns what is needed to find and decrypt it
 * later. encryptFile validates the inputs, draws a random block key and IV, and hands them
 * Base64-encoded to the metadata built from the source file. It then writes the encrypted content
 * to a file named after a fresh identifier, and encrypts the metadata with metadataKey under a
 * second IV. userId and metadataKey are fixed at construction and used by every call.
 */
package app.di;

import com.zenvotro.crypto.stdlib.SymKeyGenerator;
import com.zenvotro.crypto.stdlib.ZenvotroCryptoException;
import com.zenvotro.crypto.stdlib.ZenvotroCryptoUtils;
import com.zenvotro.file.encryptor.helpers.AESEncryptor;
import com.zenvotro.file.encryptor.helpers.FileMetadataCreator;
import com.zenvotro.file.encryptor.helpers.MimeTypeDetector;
import com.zenvotro.file.encryptor.helpers.ThumbNailGenerator;
import com.zenvotro.file.encryptor.helpers.ThumbNailerThumbNailGenerator;
import com.zenvotro.file.encryptor.pojos.EncryptedFile;
import com.zenvotro.file.encryptor.pojos.File;
import com.zenvotro.file.encryptor.pojos.FileBlockEncryptionKeys;
import com.zenvotro.util.codec.binary.Base64Codec;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

// Wraps the crypto calls and file metadata creation used to encrypt a file
public class FileEncryptor {

    public final ZenvotroCryptoUtils cryptoUtils;
    public final String userId;
    public final byte[] metadataKey;
    public final FileMetadataCreator metadataCreator;

    public FileEncryptor(String userId, byte[] metadataKey, MimeTypeDetector mimeTypeDetector, ThumbNailGenerator generator) {
        this.cryptoUtils = new ZenvotroCryptoUtils();
        this.userId = userId;
        this.metadataKey = metadataKey;

        metadataCreator = new FileMetadataCreator(mimeTypeDetector, generator);
    }

    /**
     * Uses ThumbNailerThumbNailGenerator for thumbnails.
     */
    public FileEncryptor(String userId, byte[] metadataKey, MimeTypeDetector mimeTypeDetector) {
        this(userId, metadataKey, mimeTypeDetector, new ThumbNailerThumbNailGenerator());
    }


    public EncryptedFile encryptFile(Path src, Path dst) throws IOException, NullPointerException, ZenvotroCryptoException {
        validateArguments(src, dst);

        String fileId = cryptoUtils.get160bitIdentifier();
        SymKeyGenerator symKeyGenerator = new SymKeyGenerator();

        byte[] block = symKeyGenerator.getRandomKey();
        byte[] blockIv = symKeyGenerator.generateIV();

        Base64Codec base64Codec = new Base64Codec();
        FileBlockEncryptionKeys encryptionKeys = new FileBlockEncryptionKeys(base64Codec.encode(block), base64Codec.encode(blockIv));

        // The metadata receives the Base64 block key and IV, so they travel with it rather than
        // being returned separately in EncryptedFile.
        File fileMetadata = metadataCreator.createFileStructure(src, fileId, userId, encryptionKeys);

        AESEncryptor encryptor = new AESEncryptor();
        // The output takes the file id as its name, not the source name: dst /out with id abc
        // gives /out/abc.
        Path dstFilePath = dst.resolve(fileId);
        encryptor.encryptFileBlock(src, block, blockIv, dstFilePath);

        // A fresh IV distinct from blockIv; it is returned Base64-encoded beside the metadata
        // line, since that line is decrypted with metadataKey and this IV.
        byte[] metadataIv = symKeyGenerator.generateIV();
        String metadataLine = encryptor.encryptFile(fileMetadata, metadataKey, metadataIv);
        String base64MetadataIv = base64Codec.encode(metadataIv);

        return new EncryptedFile(fileId, metadataLine, base64MetadataIv, dstFilePath);
    }

    /**
     * Checks run in a fixed order and the first failure throws: blank userId, empty source path,
     * source not a regular file, empty destination path, destination not a directory, destination
     * not writable, then null metadataKey. Empty or missing values raise NullPointerException and
     * file-system problems raise IOException.
     */
    public final void validateArguments(Path src, Path dst) throws NullPointerException, IOException {
        if (com.zenvotro.util.preconditions.Strings.isNullOrEmpty(userId))
            throw new NullPointerException("UserId cannot be Null or Empty");

        if (com.zenvotro.util.preconditions.Strings.isNullOrEmpty(src.toString()))
            throw new NullPointerException("Source File Path cannot be Null or Empty");

        if (!src.toFile().isFile())
            throw new IOException("Source should be a file");

        if (com.zenvotro.util.preconditions.Strings.isNullOrEmpty(dst.toString()))
            throw new NullPointerException("Destination File Path cannot be Null or Empty");

        if (!dst.toFile().isDirectory())
            throw new IOException("Destination should be a folder");

        if (!Files.isWritable(dst))
            throw new IOException("Destination doesn't have Write Access");

        if (Objects.isNull(metadataKey))
            throw new NullPointerException("Metadata Key cannot be Null");
    }
}
