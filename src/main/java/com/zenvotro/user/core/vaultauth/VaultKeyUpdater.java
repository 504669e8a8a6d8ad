/*
 * Creates a fresh key set for a user, publishes what the vault needs for it, and yields a key
 * manager over the new keys. update() starts four writes together: it stores the user keys,
 * publishes their RSA public key, clears the user's flag, and stores the master key encrypted with
 * the admin's public key. The admin step waits on the supplied admin future, so the whole update
 * waits for it too. Vault entries are addressed by SHA-256 digests of user ID, org ID and a type
 * label.
 */
package com.zenvotro.user.core.vaultauth;

import com.zenvotro.crypto.rsa.RSAEncryptorImpl;
import com.zenvotro.crypto.stdlib.DigestSHA256;
import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.crypto.stdlib.ZenvotroCryptoUtils;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.core.audit.Admin;
import com.zenvotro.user.keys.KeyFactory;
import com.zenvotro.user.keys.KeyManager;
import com.zenvotro.user.keys.KeyManagerImpl;
import com.zenvotro.user.keys.PublicKeyExtractor;
import com.zenvotro.user.keys.UserKeys;
import com.zenvotro.user.keys.keystore.publickey.PublicKeyRetriever;
import com.zenvotro.user.keys.keystore.publickey.PublicKeyUpdater;
import com.zenvotro.user.keys.keystore.userkey.UserKeyInserter;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKey;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKeyStore;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKeyStoreFactory;

import java.util.concurrent.CompletableFuture;

public class VaultKeyUpdater {
  private final KeyFactory keyFactory;
  private final PublicKeyUpdater publicKeyUpdater;
  private final UserKeyInserter userKeyInserter;
  /**
   * Supplied by the caller and may still be pending; only the vault-key step depends on it.
   */
  private final CompletableFuture<Admin> adminFuture;
  private final VaultKeyStore vaultKeyStore;
  private final AuthContext context;
  private final FlagUpdater flagUpdater;

  public VaultKeyUpdater(
      AuthContext context,
      CompletableFuture<Admin> adminFuture) {

    this.context = context;
    this.keyFactory = new KeyFactory();
    this.publicKeyUpdater = new PublicKeyUpdater(context);
    this.userKeyInserter = new UserKeyInserter(context);
    this.adminFuture = adminFuture;
    this.vaultKeyStore = VaultKeyStoreFactory.createVaultKeyStore(context);
    this.flagUpdater = new FlagUpdater(context);
  }

  /// digest = base64(sha256(userid+orgid+type))
  private String computeDigest(String userId, String orgId, String type) {

    try {
      // No separator is inserted: user "u1", org "o7" and type "USER_MASTER" hash the string
      // "u1o7USER_MASTER".
      String x = userId + orgId + type;
      byte[] digest = new DigestSHA256().computeDigest(x);
      return new ZenvotroCryptoUtils().convertToBase64(digest);
    } catch (Exception e) {
      // Checked failures from hashing or encoding are rethrown unchecked; inside the admin-future
      // lambda this fails the update future.
      throw new RuntimeException(e);
    }
  }

  private String encryptKey(Admin admin) {
    var encryptor = new RSAEncryptorImpl(admin.getPublicKey());
    // Only the holder of the admin's matching RSA private key can recover the master key from this
    // string.
    return encryptor.encryptToString(context.masterKey());
  }

  private CompletableFuture<Void> getAdminKeyStoreFuture() {
    return adminFuture.thenCompose(
        admin -> {
          // key = encrypt(master key) with the admin's public key
          String encryptedMasterKey = encryptKey(admin);

          // digest = sha256(userid+orgid+"USER_MASTER")
          String digest =
              computeDigest(context.getUserId(), context.orgId(), "USER_MASTER");

          // passwordResetDigest = sha256(userid+orgid+"PASSWORD_RESET")
          String passwordResetDigest = computeDigest(
              context.getUserId(), context.orgId(), "PASSWORD_RESET");

          VaultKey vaultKey = new VaultKey(encryptedMasterKey);

          // The two digests come from the same user and org and differ only in the type label, so
          // each user gets two distinct lookup values.
          return vaultKeyStore.store(context.getUserId(), digest, vaultKey, passwordResetDigest);
        });
  }

  public CompletableFuture<KeyManager> update() {
    UserKeys keys = keyFactory.create();
    var inserteKeyFuture = userKeyInserter.store(keys);
    RSAKey rsaKey = PublicKeyExtractor.extract(keys.getRsaKey());

    var pkFuture = publicKeyUpdater.update(rsaKey);
    // false is written on every update, whatever the flag was before.
    var flagFuture = flagUpdater.update(context.getUserId(), context.orgId(), false);
    var adminKeyFuture = getAdminKeyStoreFuture();

    // If any of the four writes fails, allOf fails and the key manager below is never built;
    // writes that already succeeded are not undone here.
    var write =
        CompletableFuture.allOf(inserteKeyFuture, pkFuture, adminKeyFuture, flagFuture);

    return write.thenApply(
        ignored -> {
          var pkRetriever = new PublicKeyRetriever(context);
          return new KeyManagerImpl(keys, pkRetriever);
        });
  }
}
