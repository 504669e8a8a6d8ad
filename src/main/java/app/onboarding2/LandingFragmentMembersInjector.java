/*
 * Fills the accountManager field of a LandingFragment. injectMembers takes one AccountManager from
 * the provider and assigns it through the static helper, which can also be called directly with an
 * instance already in hand.
 */
package app.onboarding2;

import apps.AccountManager;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.MembersInjector;

import com.zenvotro.zunucamera.ui.onboarding.landing.LandingFragment;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
public final class LandingFragmentMembersInjector implements MembersInjector<LandingFragment> {
  public final Provider<AccountManager> accountManagerProvider;

  public LandingFragmentMembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<LandingFragment> create(
      Provider<AccountManager> accountManagerProvider) {
    return new LandingFragmentMembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(LandingFragment instance) {
    // Calls the provider on every injection, so its scope decides whether instances are shared.
    injectAccountManager(instance, accountManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenvotro.zunucamera.ui.onboarding.landing.LandingFragment.accountManager")
  public static void injectAccountManager(LandingFragment instance,
      AccountManager accountManager) {
    // Writes the field directly, so the field must be visible from this package.
    instance.accountManager = accountManager;
  }
}
