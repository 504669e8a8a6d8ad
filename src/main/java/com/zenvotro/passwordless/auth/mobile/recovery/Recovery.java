/*
 * Restores a user from a recovery file, the server-held recovery response and the passphrase.
 * recover derives the passphrase key again from the stored salt and checks it against the
 * encrypted user id in the file. It then merges the file with the server part, unwraps the random
 * key, decrypts the recovery data and parses it into credentials, which are then authenticated.
 * The input stream is consumed by recover.
 */
package com.zenvotro.passwordless.auth.mobile.recovery;

import com.zenvotro.crypto.aes.AESEncryptor;
import com.zenvotro.crypto.aes.AESEncryptorImpl;
import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.creds.UserCredentials;
import com.zenvotro.passwordless.auth.exceptions.ParseException;
import com.zenvotro.passwordless.auth.key.ProtoKeyConverter;
import com.zenvotro.passwordless.auth.mobile.recovery.common.Parts;
import com.zenvotro.passwordless.auth.mobile.recovery.common.RecoveryKeyData;
import com.zenvotro.passwordless.auth.mobile.recovery.common.RecoveryResponse;
import com.zenvotro.passwordless.auth.mobile.recovery.common.exception.RecoveryException;
import com.zenvotro.passwordless.auth.mobile.recovery.common.exception.UnauthorizedException;
import com.zenvotro.passwordless.auth.mobile.recovery.ref.RecoveryDataParser;
import com.zenvotro.passwordless.auth.mobile.recovery.storage.Decryptor;
import com.zenvotro.passwordless.auth.mobile.recovery.storage.KeyMerger;
import com.zenvotro.passwordless.auth.mobile.recovery.util.HKDFGenerator;
import com.zenvotro.passwordless.auth.proto.RecoveryfileOuter;
import com.zenvotro.passwordless.auth.proto.UserKeyOuter;
import com.zenvotro.passwordless.auth.signin.UserAuthenticator;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.util.streams.Streams;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

public class Recovery {

    private final RecoveryResponse recoveryResponse;
    private final InputStream inputStream;
    private final String passphrase;
    private final AuthContext authContext;

    public Recovery(RecoveryResponse recoveryResponse, InputStream inputStream, String passphrase, AuthContext authContext) {
        this.recoveryResponse = recoveryResponse;
        this.inputStream = inputStream;
        this.passphrase = passphrase;
        this.authContext = authContext;
    }

    private byte[] base64decode(String value) {
        return Base64.getDecoder().decode(value);
    }

    /**
     * Bytes 0–31 become the AES key and bytes 32–47 the IV, so a 48-byte master key splits 32 +
     * 16. Arrays.copyOfRange pads with zeros when the array has fewer than 48 bytes and throws
     * when it has fewer than 32.
     */
    private AESKey composeAESKey(byte[] key) {
        byte[] secretKey = Arrays.copyOfRange(key, 0, 32);
        byte[] iv = Arrays.copyOfRange(key, 32, 48);
        AESKey aesKey = new AESKey();
        aesKey.setIv(iv);
        aesKey.setKey(secretKey);
        return aesKey;
    }

    /**
     * The master key comes from the proto's master key bytes through composeAESKey, while the user
     * keys come from RecoveryDataParser. Any failure becomes a ParseException carrying the cause's
     * message.
     */
    private UserCredentials createUserCredentials(Parts decrypt, String userId) {
        try {
            UserKeyOuter.RecoveryData recoveryData = UserKeyOuter.RecoveryData.parseFrom(decrypt.getPartRecoveryData());
            AESKey masterKey = composeAESKey(recoveryData.getMasterKey().toByteArray());
            ProtoKeyConverter protoKeyConverter = new ProtoKeyConverter();
            RecoveryKeyData recoveryKeyData = RecoveryDataParser.fromProto(recoveryData);
            UserCredentials userCredentials = new UserCredentials(
                    userId,
                    masterKey,
                    recoveryKeyData.getUserKeys());
            return userCredentials;
        } catch (Exception e) {
            throw new ParseException("could not parse user keys proto, reason: ".concat(e.getMessage()));
        }
    }
    /**
     * Unwraps in two stages: the passphrase key opens the random key, and the random key then
     * opens the recovery data. The returned Parts holds the plaintext recovery data and the random
     * key.
     */
    private Parts decryptedPart(AESKey primary, Parts absolutePart) {
        Decryptor decryptor = new Decryptor(absolutePart);
        byte[] key = decryptor.decryptRandomKey(primary);
        byte[] decryptRecoveryKeyData = decryptor.decryptRecoveryKeyData(key);
        return new Parts(decryptRecoveryKeyData, key);
    }

    private byte[] encryptUserId(byte[] userId, AESKey key) {
        AESEncryptor encryptor = new AESEncryptorImpl(key);
        return encryptor.encryptToBytes(userId);
    }

    /**
     * Must match Encryptor.generatePassphraseKey, with the same HKDF inputs and the same sizes
     * (32-byte key, 16-byte IV). That way the same salt, user id and passphrase give the same key.
     */
    private AESKey generatePassphraseKey(byte[] userId, byte[] salt, byte[] passphrase) {
        HKDFGenerator hkdfGenerator = new HKDFGenerator(userId, passphrase, salt);
        byte[] secretKey = hkdfGenerator.generate(32);
        byte[] iv = hkdfGenerator.deriveIV(16);
        AESKey aesKey = new AESKey();
        aesKey.setIv(iv);
        aesKey.setKey(secretKey);
        return aesKey;
    }

    public CompletableFuture<User> recover() {
        try {
            byte[] salt = base64decode(recoveryResponse.getSalt());
            // Both getBytes calls use the platform default charset, as the generating side does,
            // so non-ASCII ids or passphrases only match under the same charset.
            byte[] userId = recoveryResponse.getUserId().getBytes();
            byte[] filePart = base64decode(recoveryResponse.getFilePart());
            byte[] fileContent = Streams.toByteArray(inputStream);

            AESKey secondary = generatePassphraseKey(userId, salt, passphrase.getBytes());
            byte[] encryptedUserId = encryptUserId(userId, secondary);

            RecoveryFileProtoConverter protoConverter = new RecoveryFileProtoConverter();

            RecoveryfileOuter.RecoveryFile fileContentProto = protoConverter.parseRecoverFile(fileContent);

            // The file stores the user id encrypted under the passphrase key. Encrypting it again
            // with the derived key and comparing the bytes catches a wrong passphrase, or a file
            // for another user, before any decryption. This relies on the same key and IV
            // producing the same ciphertext.
            if (!Arrays.equals(fileContentProto.getUserId().toByteArray(), encryptedUserId))
                throw new UnauthorizedException("invalid user id");

            // KeyMerger combines the file content with the server's part into the complete Parts
            // used for decryption.
            KeyMerger keyMerger = new KeyMerger(fileContent, filePart);

            Parts part = keyMerger.getAbsolutePart();
            Parts decrypt = decryptedPart(secondary, part);
            UserCredentials userCredentials = createUserCredentials(decrypt, recoveryResponse.getUserId());

            UserAuthenticator userAuthenticator = new UserAuthenticator(authContext);
            // thenApply passes the authenticated user through unchanged.
            CompletableFuture<User> identity = userAuthenticator.authenticate(userCredentials)
                    .thenApply(user -> user);
            return identity;
        } catch (Exception e) {
            throw new RecoveryException("could not recover file", e);
        }
    }
}
