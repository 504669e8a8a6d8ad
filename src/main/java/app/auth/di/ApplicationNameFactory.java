/*
 * Dagger factory supplying a String built from the application Context through
 * UserModule.provideBlockPath; the metadata marks the binding and its input with Named and
 * ApplicationContext qualifiers. Nothing is cached here: each get() pulls a fresh Context and
 * calls the module again, and a null result makes checkNotNullFromProvides throw a
 * NullPointerException.
 */
package app.auth.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata({
    "javax.inject.Named",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@ScopeMetadata
public final class ApplicationNameFactory implements Factory<String> {
  public final Provider<Context> contextProvider;

  public ApplicationNameFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideApplicationName(contextProvider.get());
  }

  public static ApplicationNameFactory create(Provider<Context> contextProvider) {
    return new ApplicationNameFactory(contextProvider);
  }

  public static String provideApplicationName(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(UserModule.INSTANCE.provideBlockPath(context));
  }
}
