/*
 * Stand-in for the phone's Android Keystore (the "AndroidKeyStore" JCA provider that the system
 * installs in every app process). Robolectric has none. The host (the start command, the tests)
 * installs this one before the Application is created; the app's code is unchanged. Keys are
 * generated in software and kept in memory for the life of the process.
 */
package android.security.keystore2;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public final class AndroidKeyStoreStandIn extends Provider {
  static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

  private AndroidKeyStoreStandIn() {
    super("AndroidKeyStore", "1.0", "Android Keystore stand-in (software keys in memory)");
    put("KeyStore.AndroidKeyStore", Store.class.getName());
    put("KeyGenerator.AES", AesGenerator.class.getName());
  }

  /** Installs the provider once per process. */
  public static synchronized void install() {
    if (Security.getProvider("AndroidKeyStore") == null) {
      Security.addProvider(new AndroidKeyStoreStandIn());
    }
  }

  public static final class Store extends KeyStoreSpi {
    @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
    @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
    @Override public Certificate engineGetCertificate(String alias) { return null; }
    @Override public Date engineGetCreationDate(String alias) { return null; }
    @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
    @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
    @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
    @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
    @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
    @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
    @Override public int engineSize() { return KEYS.size(); }
    @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
    @Override public boolean engineIsCertificateEntry(String alias) { return false; }
    @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
    /**
     * Does nothing here, whereas the platform AndroidKeyStore throws
     * UnsupportedOperationException, since it cannot be written to a stream.
     */
    @Override public void engineStore(OutputStream stream, char[] password) { }
    /**
     * Accepts any stream here; the platform keystore throws IllegalArgumentException for a
     * non-null stream.
     */
    @Override public void engineLoad(InputStream stream, char[] password) { }
  }

  /** AES keys for a KeyGenParameterSpec, read by name so that any class loader's spec fits. */
  public static final class AesGenerator extends KeyGeneratorSpi {
    private String alias;
    private int size = 256;

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
      try {
        Method getAlias = params.getClass().getMethod("getKeystoreAlias");
        Method getSize = params.getClass().getMethod("getKeySize");
        alias = (String) getAlias.invoke(params);
        int requested = (Integer) getSize.invoke(params);
        if (requested > 0) {
          size = requested;
        }
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException("KeyGenParameterSpec expected", e);
      }
    }

    @Override protected void engineInit(SecureRandom random) { throw new IllegalStateException("KeyGenParameterSpec required"); }
    @Override protected void engineInit(int keysize, SecureRandom random) { throw new IllegalStateException("KeyGenParameterSpec required"); }

    @Override
    protected SecretKey engineGenerateKey() {
      try {
        KeyGenerator software = KeyGenerator.getInstance("AES", "SunJCE");
        software.init(size);
        // A SunJCE key exposes its bytes through getEncoded, unlike a platform Keystore key, which
        // gives null; the spec's purposes and block modes are not enforced on it.
        SecretKey key = software.generateKey();
        KEYS.put(alias, key);
        return key;
      } catch (java.security.GeneralSecurityException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
