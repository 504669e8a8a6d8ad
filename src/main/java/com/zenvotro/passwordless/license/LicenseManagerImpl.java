/*
 * Keeps one user's license in memory. At construction it reads the license from an encrypted local
 * file, or, if that file is absent, fetches it from the service and stores it. sync fetches the
 * latest license, writes it to the same per-user file and then replaces the in-memory copy.
 * getLicense therefore reflects the last successful load or sync, and the licenseData field is the
 * only state the methods share.
 */
package com.zenvotro.passwordless.license;

import blockstore.BlockManager;
import blockstore.EncryptedFileProvider;

import blockfile.BlockFile;
import blockfile.ObjectFile;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.license.api.UserLicenseClient;
import com.zenvotro.passwordless.license.data.LicenseData;
import com.zenvotro.passwordless.license.exceptions.NotFoundException;
import com.zenvotro.passwordless.license.util.FileNameGenerator;
import com.zenvotro.passwordless.license.util.LicenseDataParser;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

public class LicenseManagerImpl implements LicenseManager {
    private final AESKey aesKey;
    private final Path blockPath;
    private final String userId;
    private final String baseURL;
    private final String token;
    /**
     * Null until a local read or a sync succeeds; it stays null if the first fetch fails with
     * anything other than not-found.
     */
    private LicenseData licenseData;

    public LicenseManagerImpl(AESKey aesKey, Path blockPath, String userId, String baseURL, String token) {
        this.aesKey = aesKey;
        this.blockPath = blockPath;
        this.userId = userId;
        this.baseURL = baseURL;
        this.token = token;

        assignLicense();
    }

    private void assignLicense() {
        EncryptedFileProvider encryptedFileProvider = new EncryptedFileProvider(aesKey,new BlockManager(blockPath));

        String fileName = new FileNameGenerator().userLicense(userId);

        if(encryptedFileProvider.blockManager.exists(fileName)) {
            BlockFile blockFile = encryptedFileProvider.getBlockFile(fileName);
            ObjectFile<LicenseData> objectFile = new ObjectFile<>(blockFile, LicenseData.class);
            licenseData = objectFile.get();
        } else {
            try {
                // Blocks the constructor until the fetch finishes. A not-found error is rethrown
                // unwrapped so that construction fails visibly. Any other failure is only printed,
                // and the object is built with no license data.
                sync().join();
            } catch (CompletionException e ) {
                if (e.getCause() instanceof NotFoundException) {
                    throw (NotFoundException) e.getCause();
                } else {
                    e.printStackTrace();
                }
            } catch ( Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public License getLicense() {
        // Parses whatever data is currently held; if nothing was loaded, null is what gets passed
        // to the parser.
        return LicenseDataParser.parse(licenseData);
    }

    @Override
    public CompletableFuture<Void> sync() {
        return new UserLicenseClient(baseURL, token)
                .getLicense()
                .thenAccept(licenseData -> {
                    BlockFile blockFile;
                    EncryptedFileProvider encryptedFileProvider = new EncryptedFileProvider(aesKey,new BlockManager(blockPath));
                    FileNameGenerator fileNameGenerator = new FileNameGenerator();
                    String fileName = fileNameGenerator.userLicense(userId);

                    if(encryptedFileProvider.blockManager.exists(fileName))
                        blockFile = encryptedFileProvider.getBlockFile(fileName);
                    else
                        blockFile = encryptedFileProvider.createBlockFile(fileNameGenerator.userLicense(userId));

                    ObjectFile<LicenseData> objectFile = new ObjectFile<>(blockFile, LicenseData.class);
                    objectFile.write(licenseData);
                    // Assigned only after the write returns, so the cached copy changes only once
                    // the file has been written.
                    this.licenseData = licenseData;
                });
    }
}
