/*
 * Stateless singleton pairing a Base64 decoder with a key lookup.
 */
package com.zenvotro.securestringclient.encoding;

import java.util.Base64;

/**
 * Reads back the text that ByteEncryptor.encode writes, and looks up named keys (48 bytes: key
 * then IV). No named key is part of this program and nothing registers one, so every name is
 * refused.
 */
public final class KeyProvider {

    private static final KeyProvider INSTANCE = new KeyProvider();

    private KeyProvider() {
    }

    public static KeyProvider getInstance() {
        return INSTANCE;
    }

    public byte[] decode(String text) {
        // Text that is not valid Base64 throws IllegalArgumentException.
        return Base64.getDecoder().decode(text);
    }

    public byte[] getKey(String keyName) {
        // Always throws IllegalArgumentException, naming the requested key in the message.
        throw new IllegalArgumentException("No key named " + keyName);
    }
}
