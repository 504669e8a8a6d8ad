/*
 * Writes a verified email or phone into the locally stored user record, which is encrypted with a
 * master key, and returns a fresh User built from it. update loads the key for the user id from
 * MasterKeyStore and reads the UserData through LocalUserManager at the context block path. It
 * then changes the contact fields, saves the record with the same key, and wraps the result with a
 * LicenseSyncer.
 */
package com.zenvotro.passwordless.auth.mobile.contact;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.license.LicenseSyncer;
import com.zenvotro.passwordless.auth.localuser.LocalUserManager;
import com.zenvotro.passwordless.auth.mobile.MasterKeyStore;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.passwordless.auth.user.UserData;
import com.zenvotro.passwordless.auth.user.UserImpl;

public class LocalContactUpdater {
    private final AuthContext context;
    private final User user;
    private final MasterKeyStore masterKeyStore;

    public LocalContactUpdater(AuthContext context, User user, MasterKeyStore masterKeyStore) {
        this.context = context;
        this.user = user;
        this.masterKeyStore = masterKeyStore;
    }

    public User update(Contact contact) {
        LocalUserManager localUserManager = new LocalUserManager(
                context.getBlockPath());

        AESKey masterKey = masterKeyStore.get(user.userId());

        UserData userData = localUserManager.get(user.userId(), masterKey);
        // Null fields are skipped, so a contact with only a phone number keeps the stored email
        // unchanged, and the reverse also holds.
        if (contact.getEmailId() != null) {
            userData.setEmail(contact.getEmailId());
        }
        if (contact.getPhoneNumber() != null) {
            userData.setPhoneNumber(contact.getPhoneNumber());
        }

        localUserManager.update(userData, masterKey);

        LicenseSyncer licenseSyncer = new LicenseSyncer(userData, context, masterKey);
        return new UserImpl(userData, licenseSyncer);
    }
}
