/*
 * Unchecked exception that CredentialsDecryptor throws when decryption with the passphrase-derived
 * key fails.
 */
package com.zenvotro.passwordless.auth.creds;

public class PassphraseException extends RuntimeException {

    public PassphraseException(String message) {
        super(message);
    }

    public PassphraseException(String message, Throwable cause) {
        super(message, cause);
    }
}
