/*
 * Checks that once ExpiryChecker reports the library as expired, both SecureStringClient and
 * SecureStringEngine refuse encrypt and decrypt with LicenseException. Expiry is asserted first,
 * so this test only passes when ExpiryChecker already reports the library as expired at run time.
 */
package com.zenvotro.securestringclient.symmetric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.zenvotro.securestringclient.exception.LicenseException;
import com.zenvotro.securestringclient.session.RsaKeyMaterialGenerator;
import com.zenvotro.securestringclient.session.SecureStringEngine;

import org.junit.Test;

public class ExpiryCheckTest {

    @Test
    public void expiredLibraryRefusesToEncryptOrDecrypt() throws Exception {
        assertFalse(new ExpiryChecker().isNotExpired());

        SecureStringClient client = new SecureStringClient(new KeyGenerator().generateKeys());
        assertThrows(LicenseException.class, () -> client.encrypt("a secret"));
        assertThrows(LicenseException.class, () -> client.decrypt("c2VjcmV0"));

        // The engine is built from freshly generated RSA key material, while the client uses
        // KeyGenerator keys; both paths must hit the same licence refusal.
        SecureStringEngine engine = SecureStringEngine.create(new RsaKeyMaterialGenerator().generate());
        assertThrows(LicenseException.class, () -> engine.encrypt("a secret"));
        assertThrows(LicenseException.class, () -> engine.decrypt("c2VjcmV0"));
    }
}
