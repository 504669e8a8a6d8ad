/*
 * Asks the license service to create a license for one user, then saves the returned license data
 * in an encrypted block file named for that user. create builds the request and sends it with the
 * caller's token. Only after the service answers does it open or create the local file and write
 * the object into it. A failed request completes the returned future exceptionally, and no file is
 * written.
 */
package com.zenvotro.passwordless.license;

import blockstore.BlockManager;
import blockstore.EncryptedFileProvider;

import blockfile.BlockFile;
import blockfile.ObjectFile;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.license.api.CreateLicenseRequest;
import com.zenvotro.passwordless.license.api.UserLicenseClient;
import com.zenvotro.passwordless.license.data.LicenseData;
import com.zenvotro.passwordless.license.util.FileNameGenerator;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public class LicenseCreator {
    /**
     * Sent as the app id in every create request this class makes.
     */
    private static final String APP = "ZUNU";
    private final Path blockPath;
    private final AESKey aesKey;
    private final FileNameGenerator fileNameGenerator = new FileNameGenerator();
    private final String userId;
    private final String baseURL;

    public LicenseCreator(AESKey aesKey, Path blockPath, String baseURL, String userId) {
        this.aesKey = aesKey;
        this.blockPath = blockPath;
        this.baseURL = baseURL;
        this.userId = userId;
    }

    public CompletableFuture<Void> create(String token) {
        CreateLicenseRequest request = new CreateLicenseRequest(userId, APP);
        return new UserLicenseClient(baseURL, token).createLicense(request)
                .thenAccept(licenseData -> {
                    BlockFile blockFile;
                    BlockManager blockManager = new BlockManager(blockPath);
                    EncryptedFileProvider encryptedFileProvider = new EncryptedFileProvider(aesKey, blockManager);
                    String fileName = fileNameGenerator.userLicense(userId);
                    // Reuses the user's file if it already exists and creates it otherwise; both
                    // branches use the same name from the generator, so there is at most one
                    // license file per user.
                    if (encryptedFileProvider.blockManager.exists(fileName))
                        blockFile = encryptedFileProvider.getBlockFile(fileNameGenerator.userLicense(userId));
                    else
                        blockFile = encryptedFileProvider.createBlockFile(fileNameGenerator.userLicense(userId));

                    ObjectFile<LicenseData> objectFile = new ObjectFile<>(blockFile, LicenseData.class);
                    objectFile.write(licenseData);
                });
    }
}
