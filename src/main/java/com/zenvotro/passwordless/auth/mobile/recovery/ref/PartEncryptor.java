/*
 * Builds the two encrypted fields of a recovery bundle. The user's keys and master key are
 * serialized into a RecoveryData proto and encrypted with a freshly generated AES key. That random
 * key is serialized and encrypted with the recovery key. Only someone holding the recovery key can
 * unwrap the random key and then the data.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.ref;

import com.zenvotro.crypto.aes.AESEncryptorImpl;
import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.keygen.AESKeyGenerator;
import com.zenvotro.passwordless.auth.key.AESProtoParser;
import com.zenvotro.passwordless.auth.key.KeyProtoConverter;
import com.zenvotro.passwordless.auth.key.UserKeys;
import com.zenvotro.passwordless.auth.mobile.recovery.common.Parts;
import com.zenvotro.passwordless.auth.proto.UserKeyOuter;
import com.zenvotro.passwordless.auth.user.User;

class PartEncryptor {
    public static Parts encrypt(User user, AESKey recoveryKey, AESKey masterKey) {
        UserKeys keys = user.userKeys();

        KeyProtoConverter keyProtoConverter = new KeyProtoConverter();
        // The master key is packed in with the user keys so PartDecryptor can return both.
        UserKeyOuter.RecoveryData userKey = keyProtoConverter.convert(keys, masterKey);
        byte[] userKeyBytes = userKey.toByteArray();

        AESKeyGenerator aesKeyGen = new AESKeyGenerator();
        // A new random key is made on every call, so two bundles for the same user differ.
        AESKey aesKey = aesKeyGen.generate();

        AESEncryptorImpl recoveryDataEnc = new AESEncryptorImpl(aesKey);
        byte[] userKeysEnc = recoveryDataEnc.encryptToBytes(userKeyBytes);

        byte[] aesKeyBytes = AESProtoParser.toProto(aesKey).toByteArray();
        AESEncryptorImpl aesKeyEnc = new AESEncryptorImpl(recoveryKey);
        // This outer layer is what the secret-derived key opens during recovery.
        byte[] aesKeyEncBytes = aesKeyEnc.encryptToBytes(aesKeyBytes);

        // The argument order is recovery data, then random key, which Merger and PartDecryptor
        // also assume.
        return new Parts(userKeysEnc, aesKeyEncBytes);
    }
}
