/*
 * Dagger factory wrapping the injected SharedPreferences in a SharedPrefRepository through
 * CameraModule.provideSharedPrefRepository. It records no qualifier, so consumers request the
 * plain type and the SharedPreferences input must have an unqualified binding. The component
 * applies the Singleton scope; this class builds a new repository on each get() and throws a
 * NullPointerException if the module returns null.
 */
package app.auth.di;

import android.content.SharedPreferences;

import repository.SharedPrefRepository;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PreferencesStoreFactory implements Factory<SharedPrefRepository> {
  public final Provider<SharedPreferences> prefsProvider;

  public PreferencesStoreFactory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SharedPrefRepository get() {
    return providePreferenceStore(prefsProvider.get());
  }

  public static PreferencesStoreFactory create(Provider<SharedPreferences> prefsProvider) {
    return new PreferencesStoreFactory(prefsProvider);
  }

  public static SharedPrefRepository providePreferenceStore(SharedPreferences prefs) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideSharedPrefRepository(prefs));
  }
}
