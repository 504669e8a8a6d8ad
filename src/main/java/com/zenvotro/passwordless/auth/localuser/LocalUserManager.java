/*
 * Reads and writes a user's record as an encrypted block file named "<userId>_u". Each read or
 * write builds an EncryptedFileProvider from the given AES key over the shared BlockManager, then
 * wraps the file in UserDataFile, which converts between UserData and its stored form. exists and
 * delete work on the file name alone and need no key.
 */
package com.zenvotro.passwordless.auth.localuser;

import blockstore.BlockManager;
import blockstore.EncryptedFileProvider;

import blockfile.BlockFile;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.user.UserData;

import java.nio.file.Path;

public class LocalUserManager  {
    private final FileNameGenerator fileNameGenerator = new FileNameGenerator();

    private final BlockManager blockManager;


    public LocalUserManager(BlockManager blockManager) {
        this.blockManager = blockManager;
    }

    public LocalUserManager(Path path){
        this(new BlockManager(path));
    }


    /**
     * Creates the file before writing, so this is the call for a user with no record yet; update
     * opens an existing file instead.
     */
    public void create(UserData userData, AESKey key) {
        EncryptedFileProvider encryptedFileProvider = new EncryptedFileProvider(key, blockManager);
        BlockFile file = encryptedFileProvider.create(fileNameGenerator.user(userData.getUserId()));
        UserDataFile userDataFile = new UserDataFile(file);
        userDataFile.write(userData);
    }


    public void delete(String userId) {
        blockManager.delete(fileNameGenerator.user(userId));
    }


    public boolean exists(String userId) {
        return blockManager.exists(fileNameGenerator.user(userId));

    }


    /**
     * The key must be the same one the record was written with, because the file is opened through
     * a provider built from that key.
     */
    public UserData get(String userId, AESKey key) {
        EncryptedFileProvider encryptedFileProvider = new EncryptedFileProvider(key, blockManager);
        BlockFile file = encryptedFileProvider.open(fileNameGenerator.user(userId));
        UserDataFile userDataFile = new UserDataFile(file);
        return userDataFile.get();
    }

    public void update(UserData userData, AESKey key) {
        EncryptedFileProvider encryptedFileProvider = new EncryptedFileProvider(key, blockManager);
        BlockFile file = encryptedFileProvider.open(fileNameGenerator.user(userData.getUserId()));
        UserDataFile userDataFile = new UserDataFile(file);
        userDataFile.write(userData);


    }

}
