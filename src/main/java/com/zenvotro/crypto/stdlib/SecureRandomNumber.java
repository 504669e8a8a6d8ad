/*
 * Thin entry point for random bytes from SecuredRandomBC and random strings from
 * ZenvotroCryptoUtils.
 */
package com.zenvotro.crypto.stdlib;

public class SecureRandomNumber {

    /**
     * A negative size throws NegativeArraySizeException and zero returns an empty array.
     */
    public byte[] getRandomNumberInBytes(int KeySizeinbytes) {
        return new SecuredRandomBC().getRandomBytes(KeySizeinbytes);
    }

    public String getRandomString(int length) throws ZenvotroCryptoException {
        return new ZenvotroCryptoUtils().generateRandomString(length);
    }

}
