/*
 * Dagger factory that supplies a String by handing the application Context to UserModule's
 * provideDeviceId. Each get() pulls a Context from the injected provider and delegates to the
 * static provide.
 */
package app.auth.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata means the binding is unscoped, so every get() runs the module method again.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppNameProvider implements Factory<String> {
    public final Provider<Context> contextProvider;

    public AppNameProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AppNameProvider create(Provider<Context> provider) {
        return new AppNameProvider(provider);
    }

    /**
     * Throws NullPointerException if the module returns null, because the binding is not nullable.
     */
    public static String provide(Context context) {
        return Preconditions.checkNotNullFromProvides(UserModule.INSTANCE.provideDeviceId(context));
    }

    @Override
    public String get() {
        return provide(contextProvider.get());
    }
}
