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
        AESKey masterKey = new AESKey(
                data.getMasterKey().getKey().a0(),
                data.getMasterKey().getIv().a0()
        );
        UserKeyOuter.AESKey userAesKeyProto = data.getUserKey().getCredentialKey();
        UserKeyOuter.RSAKey userRsaKeyProto = data.getUserKey().getRsaKey();
        UserKeyOuter.FHEKey userFheKeyProto = data.getUserKey().getFheKey();

        AESKey userAesKey = new AESKey(
                userAesKeyProto.getKey().a0(),
                userAesKeyProto.getIv().a0()
        );
        RSAKey userRsaKey = parseRSAFromProto(userRsaKeyProto);
        Key userFheKey = parseFHEKeyFromProto(userFheKeyProto);

        UserKeys userKeys = new UserKeys(userAesKey, userRsaKey, userFheKey);
        return new RecoveryKeyData(masterKey, userKeys);
    }

    private static Key parseFHEKeyFromProto(UserKeyOuter.FHEKey key) {
        Key fheKey = new Key();
        fheKey.setPart1(key.getPart1().a0());
        fheKey.setPart2(key.getPart2().a0());
        fheKey.setPart3(key.getPart3().a0());
        fheKey.setPart4(key.getPart4().a0());
        fheKey.setPart5(key.getPart5().a0());
        return fheKey;
    }

    private static RSAKey parseRSAFromProto(UserKeyOuter.RSAKey key) {
        RSAKey rsaKey = new RSAKey();
        rsaKey.E = Encoder.b64(key.getE().a0());
        rsaKey.Modulus = Encoder.b64(key.getModulus().a0());
        rsaKey.P = Encoder.b64(key.getP().a0());
        rsaKey.D = Encoder.b64(key.getD().a0());
        rsaKey.Q = Encoder.b64(key.getQ().a0());
        rsaKey.DP = Encoder.b64(key.getDp().a0());
        rsaKey.DQ = Encoder.b64(key.getDq().a0());
        rsaKey.InverseQ = Encoder.b64(key.getInverseQ().a0());
        return rsaKey;
    }
}
