/*
 * Exercises the generated protobuf classes in UserKeyOuter, ExchangeOuter, RecoveryfileOuter and
 * QROuter. Each message built here must survive a toByteArray/parseFrom round trip unchanged.
 * Field numbers and names read from the descriptors must match what the code relies on, and
 * messages that lack required fields must be refused. The aes and userKey helpers fill every field
 * with a short UTF-8 marker built from a prefix, so a mixed-up field shows up as a wrong marker.
 */
package com.zenvotro.passwordless.auth.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

public class ProtoSchemaTest {

    private static ByteString bytes(String s) {
        return ByteString.copyFromUtf8(s);
    }

    /**
     * For the prefix "master" the key is "master-key" and the IV is "master-iv"; the reflective IV
     * check in the first test relies on this.
     */
    private static UserKeyOuter.AESKey aes(String s) {
        return UserKeyOuter.AESKey.newBuilder().setKey(bytes(s + "-key")).setIv(bytes(s + "-iv")).build();
    }

    /**
     * Every FHE part and every RSA component is set, so the round trip compares a fully populated
     * key.
     */
    private static UserKeyOuter.UserKey userKey() {
        return UserKeyOuter.UserKey.newBuilder()
                .setCredentialKey(aes("cred"))
                .setFheKey(UserKeyOuter.FHEKey.newBuilder().setPart1(bytes("1")).setPart2(bytes("2"))
                        .setPart3(bytes("3")).setPart4(bytes("4")).setPart5(bytes("5")))
                .setRsaKey(UserKeyOuter.RSAKey.newBuilder().setModulus(bytes("n")).setD(bytes("d"))
                        .setE(bytes("e")).setDp(bytes("dp")).setDq(bytes("dq")).setInverseQ(bytes("iq"))
                        .setP(bytes("p")).setQ(bytes("q")))
                .build();
    }

    @Test
    public void userKeyRecoveryDataRoundTripsAndDescriptorIsReal() throws Exception {
        UserKeyOuter.RecoveryData data = UserKeyOuter.RecoveryData.newBuilder()
                .setMasterKey(aes("master")).setUserKey(userKey()).build();

        UserKeyOuter.RecoveryData parsed = UserKeyOuter.RecoveryData.parseFrom(data.toByteArray());
        assertEquals(data, parsed);
        assertEquals(bytes("iq"), parsed.getUserKey().getRsaKey().getInverseQ());

        Descriptors.FieldDescriptor inverseQ = UserKeyOuter.RSAKey.getDescriptor().findFieldByName("inverseQ");
        // The field is looked up by the name "inverseQ" exactly as written, and it must be field
        // number 6 of RSAKey.
        assertEquals(6, inverseQ.getNumber());
        // The reflective accessors run through the restored field-name tables.
        assertEquals(bytes("iq"), parsed.getUserKey().getRsaKey().getField(inverseQ));
        assertEquals(bytes("master-iv"),
                parsed.getMasterKey().getField(UserKeyOuter.AESKey.getDescriptor().findFieldByName("iv")));
    }

    @Test
    public void exchangeCredentialsRoundTripAndPointAtUserKeyFile() throws Exception {
        ExchangeOuter.UserCredentials creds = ExchangeOuter.UserCredentials.newBuilder()
                .setUserId("user-1").setMasterKey(aes("master")).setUserKey(userKey()).build();

        assertEquals(creds, ExchangeOuter.UserCredentials.parseFrom(creds.toByteArray()));
        // assertSame shows that the user_key field of UserCredentials refers to the very
        // descriptor object of UserKeyOuter.UserKey, not to a separate copy of that message type.
        assertSame(UserKeyOuter.UserKey.getDescriptor(),
                ExchangeOuter.UserCredentials.getDescriptor().findFieldByName("user_key").getMessageType());
    }

    @Test
    public void recoveryFileCarriesItsPartAsBytes() throws Exception {
        RecoveryfileOuter.Part part = RecoveryfileOuter.Part.newBuilder()
                .setRecoveryData(bytes("half-data")).setRandomKeys(bytes("half-keys")).build();
        // The part is embedded as raw bytes rather than as a nested message, so it has to be
        // parsed separately from getPart after the outer file is parsed.
        RecoveryfileOuter.RecoveryFile file = RecoveryfileOuter.RecoveryFile.newBuilder()
                .setUserId(bytes("encrypted-id")).setPart(part.toByteString()).build();

        RecoveryfileOuter.RecoveryFile parsed = RecoveryfileOuter.RecoveryFile.parseFrom(file.toByteArray());
        assertEquals(file, parsed);
        assertEquals(part, RecoveryfileOuter.Part.parseFrom(parsed.getPart()));
        // random_keys must stay field 2 of Part, because parts are carried only as bytes and
        // decoded by field number.
        assertEquals(2, RecoveryfileOuter.Part.getDescriptor().findFieldByName("random_keys").getNumber());
    }

    @Test
    public void messageMissingARequiredFieldIsRefused() {
        // buildPartial skips the required-field check that build would apply, which yields bytes
        // for an AESKey without an IV; parseFrom must then reject them.
        byte[] keyOnly = UserKeyOuter.AESKey.newBuilder().setKey(bytes("k")).buildPartial().toByteArray();
        assertThrows(InvalidProtocolBufferException.class, () -> UserKeyOuter.AESKey.parseFrom(keyOnly));

        byte[] userIdOnly = RecoveryfileOuter.RecoveryFile.newBuilder().setUserId(bytes("u")).buildPartial()
                .toByteArray();
        assertThrows(InvalidProtocolBufferException.class,
                () -> RecoveryfileOuter.RecoveryFile.parseFrom(userIdOnly));
        // For the QR sign-in message the check is made on the builder: setting only the pass key
        // leaves it uninitialized.
        assertFalse(QROuter.SignIn.newBuilder().setPassKey("p").isInitialized());
    }
}
