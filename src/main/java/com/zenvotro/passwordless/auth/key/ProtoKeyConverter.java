/*
 * Rebuilds UserKeys from a protobuf UserKey message, undoing KeyProtoConverter.convert(UserKeys).
 * The AES credential key goes through AESProtoParser.fromProto, RSA parameters are re-encoded as
 * Base64 strings, and the five FHE parts are copied back into a Key. The result holds the same
 * three kinds of key that KeyFactory produces, ready for use or for PublicKeyExtractor.
 */
package com.zenvotro.passwordless.auth.key;

import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.passwordless.auth.proto.UserKeyOuter;
import com.zenvotro.passwordless.auth.util.Encoder;
import com.zenvotro.securestringclient.symmetric.Key;

/**
 * Converts Protobuf representations of keys into the
 * custom key types used in the authentication system.
 *
 * <p>This class supports the following key parsing:</p>
 * <ul>
 *   <li>RSA key pair used in public key cryptography.</li>
 *   <li>FHE (Fully Homomorphic Encryption) keys.</li>
 * </ul>
 */
public class ProtoKeyConverter {

    /**
     * Converts an RSA key from Protobuf format ({@link UserKeyOuter.RSAKey}) to
     * a custom {@link RSAKey} representation.
     *
     * <p>The conversion takes the RSA key parameters D, E, Modulus, P, Q, DP,
     * DQ, and InverseQ, and stores them Base64-encoded in the custom
     * {@link RSAKey} object.</p>
     *
     * @param key the Protobuf RSA key to parse
     * @return the custom {@link RSAKey} representation of the key
     */
    private static RSAKey parse(UserKeyOuter.RSAKey key) {
        // Each raw parameter byte string is turned back into the Base64 string form that RSAKey
        // holds and that KeyProtoConverter decodes on the way in.
        var rsa = new RSAKey();
        rsa.D = Encoder.b64(key.getD().toByteArray());
        rsa.E = Encoder.b64(key.getE().toByteArray());
        rsa.Modulus = Encoder.b64(key.getModulus().toByteArray());
        rsa.P = Encoder.b64(key.getP().toByteArray());
        rsa.DP = Encoder.b64(key.getDp().toByteArray());
        rsa.Q = Encoder.b64(key.getQ().toByteArray());
        rsa.DQ = Encoder.b64(key.getDq().toByteArray());
        rsa.InverseQ = Encoder.b64(key.getInverseQ().toByteArray());
        return rsa;
    }

    /**
     * Converts an FHE key from Protobuf format ({@link UserKeyOuter.FHEKey}) to
     * a custom {@link Key} representation.
     *
     * <p>The conversion extracts the five parts of the FHE key and stores them
     * in the custom {@link Key} object.</p>
     *
     * @param key the Protobuf FHE key to parse
     * @return the custom {@link Key} representation of the key
     */
    private static Key parse(UserKeyOuter.FHEKey key) {
        // toByteArray gives each part its own copy, so the Key shares no arrays with the message.
        Key fhe = new Key();
        fhe.setPart1(key.getPart1().toByteArray());
        fhe.setPart2(key.getPart2().toByteArray());
        fhe.setPart3(key.getPart3().toByteArray());
        fhe.setPart4(key.getPart4().toByteArray());
        fhe.setPart5(key.getPart5().toByteArray());
        return fhe;
    }

    /**
     * Converts a {@link UserKeyOuter.UserKey} from Protobuf format to the
     * {@link UserKeys} class, which contains the credential key, RSA key,
     * and FHE key in their custom formats.
     *
     * @param userKey the Protobuf {@link UserKeyOuter.UserKey} to convert
     * @return the custom {@link UserKeys} representation
     */
    public UserKeys convert(UserKeyOuter.UserKey userKey) {

        // An absent sub-message is not detected here: protobuf getters return default instances,
        // so it would convert from empty byte strings.
        var credentialKey = AESProtoParser.fromProto(userKey.getCredentialKey());
        var rsa = parse(userKey.getRsaKey());
        var fhe = parse(userKey.getFheKey());

        return new UserKeys(credentialKey, rsa, fhe);
    }
}
