/*
 * Converts a decrypted RecoveryData proto into domain key objects. The master key and the user's
 * credential AES key come straight from key and IV bytes. The RSA key components are re-encoded as
 * base64 strings. The five parts of the FHE key are copied as raw bytes. Together they become
 * UserKeys inside a RecoveryKeyData.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.ref;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.passwordless.auth.key.UserKeys;
import com.zenvotro.passwordless.auth.mobile.recovery.common.RecoveryKeyData;
import com.zenvotro.passwordless.auth.proto.UserKeyOuter;
import com.zenvotro.passwordless.auth.util.Encoder;
import com.zenvotro.securestringclient.symmetric.Key;

public class RecoveryDataParser {
    public static RecoveryKeyData fromProto(UserKeyOuter.RecoveryData data) {
        // Built directly from bytes rather than through AESProtoParser.
        AESKey masterKey = new AESKey(
                data.getMasterKey().getKey().toByteArray(),
                data.getMasterKey().getIv().toByteArray()
        );
        UserKeyOuter.AESKey userAesKeyProto = data.getUserKey().getCredentialKey();
        UserKeyOuter.RSAKey userRsaKeyProto = data.getUserKey().getRsaKey();
        UserKeyOuter.FHEKey userFheKeyProto = data.getUserKey().getFheKey();

        AESKey userAesKey = new AESKey(
                userAesKeyProto.getKey().toByteArray(),
                userAesKeyProto.getIv().toByteArray()
        );
        // Both helpers read sub-messages of the user key, so a RecoveryData without one yields the
        // proto's default, empty values.
        RSAKey userRsaKey = parseRSAFromProto(userRsaKeyProto);
        Key userFheKey = parseFHEKeyFromProto(userFheKeyProto);

        UserKeys userKeys = new UserKeys(userAesKey, userRsaKey, userFheKey);
        return new RecoveryKeyData(masterKey, userKeys);
    }

    private static Key parseFHEKeyFromProto(UserKeyOuter.FHEKey key) {
        Key fheKey = new Key();
        fheKey.setPart1(key.getPart1().toByteArray());
        fheKey.setPart2(key.getPart2().toByteArray());
        fheKey.setPart3(key.getPart3().toByteArray());
        fheKey.setPart4(key.getPart4().toByteArray());
        fheKey.setPart5(key.getPart5().toByteArray());
        return fheKey;
    }

    private static RSAKey parseRSAFromProto(UserKeyOuter.RSAKey key) {
        RSAKey rsaKey = new RSAKey();
        // Each component is stored on the RSAKey as a base64 string of its raw proto bytes, not as
        // bytes.
        rsaKey.E = Encoder.b64(key.getE().toByteArray());
        rsaKey.Modulus = Encoder.b64(key.getModulus().toByteArray());
        rsaKey.P = Encoder.b64(key.getP().toByteArray());
        rsaKey.D = Encoder.b64(key.getD().toByteArray());
        rsaKey.Q = Encoder.b64(key.getQ().toByteArray());
        rsaKey.DP = Encoder.b64(key.getDp().toByteArray());
        rsaKey.DQ = Encoder.b64(key.getDq().toByteArray());
        rsaKey.InverseQ = Encoder.b64(key.getInverseQ().toByteArray());
        return rsaKey;
    }
}
