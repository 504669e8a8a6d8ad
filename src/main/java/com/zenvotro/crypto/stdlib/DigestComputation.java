/*
 * Computes a digest with the algorithm fixed at construction. The algorithm is looked up by the
 * mode's name in a map that init fills with one implementation per DigestMode. The resulting bytes
 * can optionally be rendered as hex through ZenvotroCryptoUtils.
 */
package com.zenvotro.crypto.stdlib;

import java.util.HashMap;

public class DigestComputation implements IDigestComputation {
    IDigestComputation computation;
    /**
     * Keys are DigestMode names. All three constants are present, so a lookup with a non-null mode
     * never returns null.
     */
    HashMap<String, IDigestComputation> listofDigest;
    DigestMode selectedMode;
    @Override
    public byte[] computeDigest(byte[] bytedata) throws ZenvotroCryptoException {
        // The looked-up implementation is stored in a field before use, so the instance keeps the
        // last one used. A null selectedMode fails here on name().
        computation= listofDigest.get(selectedMode.name());
        return computation.computeDigest(bytedata);
    }

    public String computeDigestHexReturn(String inputString) throws ZenvotroCryptoException {
        var digestinBytes = computeDigest(inputString);
        return new ZenvotroCryptoUtils().byteToHexString(digestinBytes);
    }

    @Override
    public byte[] computeDigest(String inputString) throws ZenvotroCryptoException {
        computation= listofDigest.get(selectedMode.name());
        return computation.computeDigest(inputString);
    }

    public String computeDigestHexReturn(byte[] bytedata) throws ZenvotroCryptoException {
        var digestinBytes = computeDigest(bytedata);
        return new ZenvotroCryptoUtils().byteToHexString(digestinBytes);
    }

    public DigestComputation(DigestMode digestMode){
        selectedMode = digestMode;
        init();
    }
    public void init(){
        listofDigest = new HashMap<>();
        listofDigest.put(DigestMode.SHA1.name(), new DigestSHA1());
        listofDigest.put(DigestMode.SHA256.name(), new DigestSHA256());
        listofDigest.put(DigestMode.SHA512.name(), new DigestSHA512());
    }
}
