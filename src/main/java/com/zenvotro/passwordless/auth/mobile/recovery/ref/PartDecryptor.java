/*
 * Reverses PartEncryptor in two layers. First it decrypts the random-key field with the
 * secret-derived key, which yields a serialized AES key. That key then decrypts the recovery-data
 * field into a RecoveryData proto, and RecoveryDataParser turns the proto into keys.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.ref;

import com.zenvotro.crypto.aes.AESDecryptorImpl;
import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.key.AESProtoParser;
import com.zenvotro.passwordless.auth.mobile.recovery.common.Parts;
import com.zenvotro.passwordless.auth.mobile.recovery.common.RecoveryKeyData;
import com.zenvotro.passwordless.auth.proto.UserKeyOuter;

class PartDecryptor {
    public static DecryptedCreds decrypt(Parts parts, AESKey key) {
        try {
            AESDecryptorImpl aesDecryptor = new AESDecryptorImpl(key);
            // Decrypting this field only works after Merger has rejoined both halves; with one
            // half alone it fails.
            byte[] aesKeyBytes = aesDecryptor.decryptToBytes(parts.getPartRandomKey());
            UserKeyOuter.AESKey aesKeyProto = UserKeyOuter.AESKey.parseFrom(aesKeyBytes);
            AESKey aesKey = AESProtoParser.fromProto(aesKeyProto);
            byte[] encRecoveryData = parts.getPartRecoveryData();
            // The inner key comes from the file itself, so the secret-derived key protects the
            // data only indirectly.
            AESDecryptorImpl recDecrypt = new AESDecryptorImpl(aesKey);
            byte[] dataBytes = recDecrypt.decryptToBytes(encRecoveryData);
            UserKeyOuter.RecoveryData recoveryDataProto = UserKeyOuter.RecoveryData.parseFrom(dataBytes);
            RecoveryKeyData data = RecoveryDataParser.fromProto(recoveryDataProto);

            return new DecryptedCreds(data.getMasterKey(), data.getUserKeys());
        } catch (Exception e) {
            // Any decryption or parse failure is rethrown wrapped in an unchecked
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
