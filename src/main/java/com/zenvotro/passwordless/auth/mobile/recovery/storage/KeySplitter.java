/*
 * Creates a user's recovery secrets and splits them into two halves that can be stored apart.
 * split gets four values from the Encryptor: a recovery-data key, a passphrase key material, a
 * random key encrypted with that material, and the user id encrypted with the passphrase key. The
 * key bytes of the recovery-data key and of the random key are then each cut in half. The two
 * first halves go into one Parts and the two second halves into the other.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.storage;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.mobile.recovery.Encryptor;
import com.zenvotro.passwordless.auth.mobile.recovery.common.KeyMaterial;
import com.zenvotro.passwordless.auth.mobile.recovery.common.Parts;
import com.zenvotro.passwordless.auth.mobile.recovery.common.SplitterOutput;
import com.zenvotro.passwordless.auth.mobile.recovery.util.KeySplitterInternal;
import com.zenvotro.passwordless.auth.user.User;

public class KeySplitter {

  private final Encryptor encryptor;

  private final User user;

  public KeySplitter(Encryptor encryptor, User user) {
    this.encryptor = encryptor;
    this.user = user;
  }

  /**
   * Both fetch methods use the same split point, so putting a first half in front of its matching
   * second half gives back the original key bytes.
   */
  private Parts fetchFirstHalfKeys(AESKey rKeyDataKey, AESKey randomKey) {
    byte[] first = new KeySplitterInternal(rKeyDataKey).firstHalf();
    byte[] second = new KeySplitterInternal(randomKey).firstHalf();
    return new Parts(first, second);
  }

  private Parts fetchSecondHalfKeys(AESKey rKeyDataKey, AESKey randomKey) {
    byte[] first = new KeySplitterInternal(rKeyDataKey).secondHalf();
    byte[] second = new KeySplitterInternal(randomKey).secondHalf();
    return new Parts(first, second);
  }

  public SplitterOutput split() {
    final AESKey rKeyData = encryptor.encryptRecoveryKeyData();
    // The passphrase material must exist before encryptRandomKey and encryptUserId run, because
    // both take it as input.
    final KeyMaterial passphraseKeyMaterial = encryptor.generatePassphraseKey();
    final KeyMaterial randomKeyMaterial = encryptor.encryptRandomKey(passphraseKeyMaterial);
    final byte[] encryptedUserId = encryptor.encryptUserId(passphraseKeyMaterial.getKey(),
        user.userId().getBytes());
    // The salt passed to SplitterOutput comes from the random key material.
    final byte[] salt = randomKeyMaterial.getSalt();

    Parts firstPart = fetchFirstHalfKeys(rKeyData, randomKeyMaterial.getKey());
    Parts secondPart = fetchSecondHalfKeys(rKeyData, randomKeyMaterial.getKey());

    return new SplitterOutput(encryptedUserId, firstPart, secondPart, salt);
  }
}
