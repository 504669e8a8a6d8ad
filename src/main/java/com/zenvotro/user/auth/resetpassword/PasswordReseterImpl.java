/*
 * Resets a user's password: it fetches the user's salt, derives a new digest and master key from
 * the new password, stores the digest, and returns an AuthContext carrying the new key. One
 * client, built from the context's "vault-user" base URL and app id, backs both the salt retriever
 * and the digest updater. Calls must go setNewPassword, then reset, and getSalt works only once
 * reset's salt fetch has finished.
 */
package com.zenvotro.user.auth.resetpassword;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.auth.digest.DigestComputer;
import com.zenvotro.user.auth.signin.VaultSaltRetriever;
import com.zenvotro.user.rest.signupsignin.UserSignupSignInClient;
import com.zenvotro.user.rest.signupsignin.UserSignupSignInClientOK;

import java.util.concurrent.CompletableFuture;

public class PasswordReseterImpl implements PasswordReseter {

    private final AuthContext authContext;

    private final VaultSaltRetriever vaultSaltRetriever;

    private final DigestUpdater digestUpdater;

    private String newPassword;

    private byte[] salt;

    public PasswordReseterImpl(AuthContext authContext) {
        this.authContext = authContext;

        String vaultUserBaseURL = authContext.getBaseURL("vault-user");
        UserSignupSignInClient client = new UserSignupSignInClientOK(vaultUserBaseURL, authContext.appId());
        this.vaultSaltRetriever = new VaultSaltRetriever(client);
        this.digestUpdater = new DigestUpdater(client);
    }

    private void validate() {
        if (newPassword == null)
            throw new IllegalStateException("New password not set");
    }

    /**
     * salt is set inside reset's callback, so this throws until the fetch completes. The salt
     * stays set even if the later digest update fails.
     */
    @Override public byte[] getSalt() {
        if (salt == null)
            throw new IllegalStateException("reset not called");
        return salt;
    }

    @Override public CompletableFuture<AuthContext> reset() {
        validate();

        String username = authContext.getUserId();
        String orgId = authContext.orgId();
        String region = authContext.region();

        return vaultSaltRetriever.getSalt(orgId, username)
            .thenCompose(s ->  {
                // newPassword is read here when the salt arrives, so a setNewPassword call made in
                // the meantime changes the digest.
                salt = s;
                DigestComputer digestComputer = new DigestComputer(username, newPassword, salt);
                String digest = digestComputer.computeDigest();
                byte[] newMasterKey = digestComputer.computeMasterKey();

                return digestUpdater.updateDigest(orgId, username, digest, region, authContext.getToken())
                    .thenApply(v -> new NewPasswordAuthContext(authContext, newMasterKey, authContext.getToken()));
            });
    }

    @Override public void setNewPassword(String password) {
        this.newPassword = password;
    }
}
