/*
 * Rebuilds one Parts value from two serialized recovery-file halves. Each half is parsed in two
 * stages, first as a recovery file and then its embedded part bytes as a Part message. The
 * recovery-data fields of the two halves are concatenated, and so are their random-key fields. In
 * both cases the half passed first to the constructor goes in front, so swapping the constructor
 * arguments changes the byte order of both merged values.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.storage;

import com.zenvotro.passwordless.auth.mobile.recovery.RecoveryFileProtoConverter;
import com.zenvotro.passwordless.auth.mobile.recovery.common.Parts;
import com.zenvotro.passwordless.auth.proto.RecoveryfileOuter;

public class KeyMerger {
  private final byte[] firstPart;
  private final byte[] secondPart;

  public KeyMerger(byte[] firstPart, byte[] secondPart) {
    this.firstPart = firstPart;
    this.secondPart = secondPart;
  }

  private byte[] getRandomKey(byte[] firstPartRandomKeys, byte[] secondPartRandomKeys) {

    return merge(firstPartRandomKeys, secondPartRandomKeys);
  }

  private byte[] getRecoveryDataKey(byte[] firstPartRecoveryDataKey,
                                    byte[] secondPartRecoveryDataKey) {
    return merge(firstPartRecoveryDataKey, secondPartRecoveryDataKey);
  }

  /**
   * Copies key1 to the front and key2 straight after it. For example, two 16-byte inputs give 32
   * bytes, with key2 starting at index 16. An empty input adds nothing.
   */
  private byte[] merge(byte[] key1, byte[] key2) {
    byte[] combined = new byte[key1.length + key2.length];
    System.arraycopy(key1, 0, combined, 0, key1.length);
    System.arraycopy(key2, 0, combined, key1.length, key2.length);
    return combined;
  }

  /**
   * The parsing is redone on every getAbsolutePart call, each time with a new converter.
   */
  private RecoveryfileOuter.Part parseFirstPart() {
    RecoveryFileProtoConverter converter = new RecoveryFileProtoConverter();
    return converter.parsePart(converter.parseRecoverFile(firstPart).getPart().toByteArray());
  }

  private RecoveryfileOuter.Part parseSecondPart() {
    RecoveryFileProtoConverter converter = new RecoveryFileProtoConverter();
    return converter.parsePart(converter.parseRecoverFile(secondPart).getPart().toByteArray());
  }

  /**
   * The merged recovery data goes to the Parts constructor as the first argument and the merged
   * random keys as the second.
   */
  public Parts getAbsolutePart() {
    RecoveryfileOuter.Part partOne = parseFirstPart();
    RecoveryfileOuter.Part partTwo = parseSecondPart();

    byte[] partOneRecoveryData = partOne.getRecoveryData().toByteArray();
    byte[] partTwoRecoveryData = partTwo.getRecoveryData().toByteArray();

    byte[] partOneRandomKey = partOne.getRandomKeys().toByteArray();
    byte[] partTwoRandomKeys = partTwo.getRandomKeys().toByteArray();

    byte[] recoveryDataKey = getRecoveryDataKey(partOneRecoveryData, partTwoRecoveryData);
    byte[] randomKey = getRandomKey(partOneRandomKey, partTwoRandomKeys);

    return new Parts(recoveryDataKey, randomKey);
  }

}
