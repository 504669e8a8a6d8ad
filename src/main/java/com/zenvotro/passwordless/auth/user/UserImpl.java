/*
 * Wraps a UserData, serving identity fields straight from it, and caches a License parsed from its
 * license data at construction. The cache changes only when syncLicense completes.
 */
package com.zenvotro.passwordless.auth.user;

import com.zenvotro.passwordless.auth.key.UserKeys;
import com.zenvotro.passwordless.auth.license.LicenseSyncer;
import com.zenvotro.passwordless.license.License;
import com.zenvotro.passwordless.license.util.LicenseDataParser;

import java.util.concurrent.CompletableFuture;

public class UserImpl implements User {

  private final UserData data;
  private final LicenseSyncer licenseSyncer;
  private License license;

  public UserImpl(UserData data, LicenseSyncer licenseSyncer) {
    this.data = data;
    // Parsed once here, so later changes to the data's license go unseen until syncLicense runs.
    this.license = LicenseDataParser.parse(data.getLicense());
    this.licenseSyncer = licenseSyncer;
  }

  @Override
  public String apiKey() {
    return data.getApiKey();
  }

  @Override
  public String email() {
    return data.getEmail();
  }

  @Override
  public License license() {
    return this.license;
  }

  @Override
  public PhoneNumber phoneNumber() {
    return this.data.getPhoneNumber();
  }

  @Override
  public CompletableFuture<Void> syncLicense() {
    // After the syncer's future completes, the license is re-parsed from the same UserData, so the
    // cache reflects whatever that data holds then; a failed sync leaves the old value.
    return licenseSyncer
        .sync()
        .thenAccept((no) -> this.license = LicenseDataParser.parse(data.getLicense()));
  }

  @Override
  public String userId() {
    return data.getUserId();
  }

  @Override
  public UserKeys userKeys() {
    return data.getUserKeys();
  }
}
