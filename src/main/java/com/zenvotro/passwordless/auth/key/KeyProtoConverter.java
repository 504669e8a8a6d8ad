/*
 * Turns UserKeys into protobuf messages. AES keys go through AESProtoParser.toProto, RSA
 * parameters are Base64-decoded into raw bytes, and the five FHE parts are copied as byte strings.
 * One convert builds a plain UserKey; the other builds the same UserKey and pairs it with a master
 * AES key in a RecoveryData message. ProtoKeyConverter does the reverse for UserKey, so the field
 * choices in both classes must match.
 */
package com.zenvotro.passwordless.auth.key;

import com.google.protobuf.ByteString;
import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.passwordless.auth.proto.UserKeyOuter;
import com.zenvotro.passwordless.auth.util.Decoder;
import com.zenvotro.securestringclient.symmetric.Key;

/**
 * Converts custom key representations to Protobuf key formats, including
 * the data used for recovery purposes.
 *
 * This class handles conversion of the following key types to Protobuf:
 * <ul>
 *   <li>{@link UserKeys}: Contains the AES credential key, RSA key pair, and FHE (Fully Homomorphic Encryption) key.</li>
 *   <li>{@link UserKeyOuter.RecoveryData}: Contains both a UserKey and a Master Key (AES).</li>
 *   <li>{@link RSAKey}: Asymmetric key pair used in public key cryptography.</li>
 *   <li>{@link Key}: FHE (Fully Homomorphic Encryption) key.</li>
 *   <li>{@link AESKey}: Symmetric encryption key.</li>
 * </ul>
 */
public class KeyProtoConverter {

    /**
     * Converts RSA key components from Base64-encoded strings to binary Protobuf format.
     *
     * @param rsaKey RSA key object containing Base64-encoded parameters
     * @return a Protobuf-encoded {@link UserKeyOuter.RSAKey}
     */
    private static UserKeyOuter.RSAKey parse(RSAKey rsaKey) {
        // Each RSAKey parameter is held as a Base64 string and is decoded to raw bytes here;
        // ProtoKeyConverter re-encodes the bytes with Encoder.b64 when reading, which reverses
        // this step.
        var bd = UserKeyOuter.RSAKey.newBuilder();
        // copyFrom copies the decoded array into the message; the offset-and-length form used on
        // the following fields covers whole arrays and behaves the same way.
        bd.setD(ByteString.copyFrom(Decoder.b64(rsaKey.D)));

        var e = Decoder.b64(rsaKey.E);
        bd.setE(ByteString.copyFrom(e, 0, e.length));

        var modulus = Decoder.b64(rsaKey.Modulus);
        bd.setModulus(ByteString.copyFrom(modulus, 0, modulus.length));

        var p = Decoder.b64(rsaKey.P);
        bd.setP(ByteString.copyFrom(p, 0, p.length));

        var DP = Decoder.b64(rsaKey.DP);
        bd.setDp(ByteString.copyFrom(DP, 0, DP.length));

        var q = Decoder.b64(rsaKey.Q);
        bd.setQ(ByteString.copyFrom(q, 0, q.length));

        var DQ = Decoder.b64(rsaKey.DQ);
        bd.setDq(ByteString.copyFrom(DQ, 0, DQ.length));

        var inverseQ = Decoder.b64(rsaKey.InverseQ);
        bd.setInverseQ(ByteString.copyFrom(inverseQ, 0, inverseQ.length));
        return bd.build();
    }

    /**
     * Converts a native {@link UserKeys} object to a Protobuf-encoded {@link UserKeyOuter.UserKey}.
     *
     * @param userKeys the user's key material
     * @return the corresponding Protobuf {@link UserKeyOuter.UserKey}
     */
    public UserKeyOuter.UserKey convert(UserKeys userKeys) {
        // The order of the setter calls does not matter, because protobuf serializes fields by
        // field number.
        var builder = UserKeyOuter.UserKey.newBuilder();

        var cred = AESProtoParser.toProto(userKeys.getCredentialKey());
        builder.setCredentialKey(cred);

        // Overload resolution picks parse(Key) here because getFheKey returns the FHE Key type,
        // and picks parse(RSAKey) two lines below.
        var homomorphic = parse(userKeys.getFheKey());
        builder.setFheKey(homomorphic);

        var asymmetric = parse(userKeys.getRsaKey());
        builder.setRsaKey(asymmetric);

        return builder
                .build();
    }

    /**
     * Converts a native {@link UserKeys} object along with a Master AES Key to a {@link UserKeyOuter.RecoveryData} object.
     *
     * @param userKeys  The active user key material.
     * @param masterKey An AES master key.
     * @return Protobuf-encoded {@link UserKeyOuter.RecoveryData}
     */
    public UserKeyOuter.RecoveryData convert(UserKeys userKeys, AESKey masterKey) {
        // Builds the UserKey part exactly as the single-argument convert does, so the user key
        // inside RecoveryData matches a standalone UserKey made from the same UserKeys.
        var userKeyBuilder = UserKeyOuter.UserKey.newBuilder();

        var cred = AESProtoParser.toProto(userKeys.getCredentialKey());
        userKeyBuilder.setCredentialKey(cred);

        var homomorphic = parse(userKeys.getFheKey());
        userKeyBuilder.setFheKey(homomorphic);

        var asymmetric = parse(userKeys.getRsaKey());
        userKeyBuilder.setRsaKey(asymmetric);

        // recovery key
        var recoveryKeyBuilder = UserKeyOuter.AESKey.newBuilder()
                .setKey(ByteString.copyFrom(masterKey.getKey()))
                .setIv(ByteString.copyFrom(masterKey.getIv(), 0, masterKey.getIv().length))
                .build();


        // build recovery
        var userKey = userKeyBuilder.build();
        // The master key is written with the same key-and-IV layout as AESProtoParser.toProto, so
        // AESProtoParser.fromProto can read it back.
        var recovery = UserKeyOuter.RecoveryData.newBuilder()
                .setMasterKey(recoveryKeyBuilder)
                .setUserKey(userKey)
                .build();
        return recovery;
    }

    /**
     * Converts a FHE key represented in native byte arrays to Protobuf format.
     *
     * @param key the native FHE key
     * @return a Protobuf-encoded {@link UserKeyOuter.FHEKey}
     */
    private static UserKeyOuter.FHEKey parse(Key key) {
        // Copies the five byte arrays of the FHE Key into FHEKey parts 1 to 5 in order;
        // ProtoKeyConverter reads them back by the same part numbers, so this numbering is the
        // contract between the two classes.
        var bd = UserKeyOuter.FHEKey.newBuilder();
        bd.setPart1(ByteString.copyFrom(key.getPart1()));

        var part2 = key.getPart2();
        bd.setPart2(ByteString.copyFrom(part2, 0, part2.length));

        var part3 = key.getPart3();
        bd.setPart3(ByteString.copyFrom(part3, 0, part3.length));

        var part4 = key.getPart4();
        bd.setPart4(ByteString.copyFrom(part4, 0, part4.length));

        var part5 = key.getPart5();
        bd.setPart5(ByteString.copyFrom(part5, 0, part5.length));
        return bd.build();
    }
}
