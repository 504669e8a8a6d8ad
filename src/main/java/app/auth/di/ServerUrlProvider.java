/*
 * Dagger factory for a @Named String produced from the application Context by CameraModule's
 * provideFingerprint. Because it is unscoped, every get() fetches the Context and reruns the
 * module method.
 */
package app.auth.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata({"javax.inject.Named", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class ServerUrlProvider implements Factory<String> {
    public final Provider<Context> contextProvider;

    public ServerUrlProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ServerUrlProvider create(Provider<Context> provider) {
        return new ServerUrlProvider(provider);
    }

    // A null value from the module throws NullPointerException.
    public static String provide(Context context) {
        return Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideFingerprint(context));
    }

    @Override
    public String get() {
        return provide(contextProvider.get());
    }
}
