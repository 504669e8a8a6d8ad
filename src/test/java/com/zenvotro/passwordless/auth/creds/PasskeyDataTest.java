/*
 * Checks that credentials sealed by CredentialsEncryptor under a passkey string come back intact
 * from CredentialsDecryptor with the same passkey, and that another passkey raises
 * PassphraseException.
 */
package com.zenvotro.passwordless.auth.creds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.keygen.AESKeyGenerator;
import com.zenvotro.passwordless.auth.key.KeyFactory;
import com.zenvotro.passwordless.auth.key.UserKeys;

import org.junit.Test;

/** Passkey data as createPasskeyData writes it and signInPassKey reads it. */
public class PasskeyDataTest {

    @Test
    public void passkeyDataOpensWithItsPasskeyOnly() {
        AESKey masterKey = new AESKeyGenerator().generate();
        UserKeys userKeys = new KeyFactory().create();
        // The passkey is a plain string, and the encryptor returns the sealed credentials as a
        // string too.
        String data = new CredentialsEncryptor().encrypt(new UserCredentials("user-5", masterKey, userKeys), "pk-123");

        UserCredentials read = new CredentialsDecryptor().decrypt("pk-123", data);
        assertEquals("user-5", read.getUserId());
        assertArrayEquals(masterKey.getKey(), read.getMasterKey().getKey());
        // Only the master key bytes and the credential key bytes are compared, not the whole
        // objects.
        assertArrayEquals(userKeys.getCredentialKey().getKey(), read.getUserKeys().getCredentialKey().getKey());

        // Fixed content, so the wrong-key outcome is the same on every run.
        AESKey fixedKey = new AESKey(new byte[32], new byte[16]);
        // UserCredentials accepts null user keys, so this smaller record still seals and serves
        // for the wrong-passkey check.
        String fixedData = new CredentialsEncryptor().encrypt(new UserCredentials("user-5", fixedKey, null), "pk-123");
        assertThrows(PassphraseException.class, () -> new CredentialsDecryptor().decrypt("pk-999", fixedData));
    }
}
