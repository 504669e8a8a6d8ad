/*
 * Adapts key manager client calls to the VaultKeyStore contract. Each operation forwards to the
 * client and, when that future completes, maps the numeric error code of the result to a value or
 * an exception. Code 0 means success, 404 becomes NotExistException, 409 becomes ExistsException
 * for store and update, and any other code becomes APICallException. Store and update first build
 * a KeyRecord from the ids, the key and its IV, stamped with the current time. Exceptions thrown
 * inside thenApply complete the returned future exceptionally instead of reaching the caller
 * directly.
 */
package com.zenvotro.user.keys.keystore.vaultkeystore;

import com.zenvotro.restclient.common.Result;
import com.zenvotro.restclient.exceptions.APICallException;
import com.zenvotro.restclient.exceptions.ExistsException;
import com.zenvotro.restclient.exceptions.NotExistException;
import com.zenvotro.user.rest.keys.KeyManagerClient;
import com.zenvotro.user.rest.keys.KeyRecord;
import com.zenvotro.user.rest.keys.KeyRecordResult;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.concurrent.CompletableFuture;

public class VaultKeyStoreImpl implements VaultKeyStore {
    private final KeyManagerClient client;

    public VaultKeyStoreImpl(KeyManagerClient client) {
        this.client = client;
    }

    /**
     * Used by delete; it returns null to fit a Void future. A 409 here is not singled out and
     * falls into the generic APICallException branch.
     */
    private static Void checkDeleteResult(Result result) {
        if (result.getErrorCode() == 0) {
            return null;
        } else if (result.getErrorCode() == 404) {
            throw new NotExistException(
                    "Key does not exist",
                    result.getErrorMessage()
            );
        } else {
            throw new APICallException(
                    "Unkwown error",
                    result.getErrorMessage()
            );
        }
    }

    private static Void checkUpdateResult(Result result) {
        if (result.getErrorCode() == 0) {
            return null;
        } else if (result.getErrorCode() == 404) {
            throw new NotExistException(
                    "Keys does not exist",
                    result.getErrorMessage()
            );
        } else if (result.getErrorCode() == 409) {
            throw new ExistsException(
                    "Keys already exist",
                    result.getErrorMessage()
            );
        } else {
            throw new APICallException(
                    "Unknown error",
                    result.getErrorMessage()
            );
        }
    }

    /**
     * On code 0 it copies the resource key and the symmetric IV out of the returned record; the IV
     * can be the "NA" marker when the key was written without one.
     */
    private static VaultKey toVaultKey(KeyRecordResult result) {
        if (result.getErrorCode() == 0) {
            VaultKey key = new VaultKey();
            key.setIv(result.getKeyRecords().getSymKeyIV());
            key.setKey(result.getKeyRecords().getResourceKey());
            return key;
        } else if (result.getErrorCode() == 404) {
            throw new NotExistException(
                    "Key records does not exist",
                    result.getErrorMessage()
            );
        } else {
            throw new APICallException(
                    "Unknown error",
                    result.getErrorMessage()
            );
        }
    }

    /**
     * Builds the request record shared by store and update, so both write the same fields;
     * description and status are always "NA".
     */
    private KeyRecord getKeyRecord(
            String userId,
            String uniqueId,
            VaultKey vaultKey,
            String resourceId
    ) {
        KeyRecord keyRecord = new KeyRecord();
        keyRecord.setUniqueid(uniqueId);
        keyRecord.setUserId(userId);
        keyRecord.setResourceKey(vaultKey.getKey());
        // Generated-on time in whole epoch seconds, taken when the record is built, so every
        // update writes a new stamp.
        keyRecord.setGeneratedOn(LocalDateTime.now().toEpochSecond(ZoneOffset.UTC));
        keyRecord.setResourceId(resourceId);
        keyRecord.setKeyDescription("NA");
        setIVIfNotNull(keyRecord, vaultKey);
        keyRecord.setKeyStatus("NA");
        return keyRecord;
    }

    /**
     * A null IV is written as "NA", so the record field is never null. For example, new
     * VaultKey(k) already carries "NA", while new VaultKey() with only setKey called leaves the IV
     * null and takes the first branch.
     */
    private void setIVIfNotNull(KeyRecord keyRecord, VaultKey vaultKey) {
        if (vaultKey.getIv() == null) {
            keyRecord.setSymKeyIV("NA");
        } else {
            keyRecord.setSymKeyIV(vaultKey.getIv());
        }
    }

    @Override
    public CompletableFuture<Void> delete(String userId, String uniqueId) {
        return client.delete(userId, uniqueId).thenApply(VaultKeyStoreImpl::checkDeleteResult);
    }

    @Override
    public CompletableFuture<VaultKey> get(String userId, String uniqueId) {
        return client.get(userId, uniqueId).thenApply(VaultKeyStoreImpl::toVaultKey);
    }

    @Override
    public CompletableFuture<Void> store(
            String userId,
            String uniqueId,
            VaultKey vaultKey,
            String resourceId
    ) {
        KeyRecord keyRecord = getKeyRecord(userId, uniqueId, vaultKey, resourceId);
        // Only 409 gets its own exception on store; a 404 here ends up as APICallException.
        return client.store(keyRecord).thenApply(result -> {
            System.out.println(uniqueId);
            if (result.getErrorCode() == 0) {
                return null;
            } else if (result.getErrorCode() == 409) {
                throw new ExistsException(
                        "Key already exist",
                        result.getErrorMessage()
                );
            } else {
                throw new APICallException(
                        "Unkwown error",
                        result.getErrorMessage()
                );
            }
        });
    }

    @Override
    public CompletableFuture<Void> update(
            String userId,
            String uniqueId,
            VaultKey vaultKey,
            String resourceId
    ) {
        KeyRecord keyRecord = getKeyRecord(userId, uniqueId, vaultKey, resourceId);
        return client.update(keyRecord).thenApply(VaultKeyStoreImpl::checkUpdateResult);
    }

}
