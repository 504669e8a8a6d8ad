package app.auth.di;

import app.di.PasswordlessManager;
import app.repository.FeedbackRepository;
import app.service.FeedbackService;

import app.di.internal.FactoryMetadata;
import app.di.internal.KeySetProvider;
import app.di.internal.ProvidesChecks;
import app.di.internal.QualifierMetadata;
import app.di.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@FactoryMetadata
public final class AuthRepositoryProvider implements KeySetProvider<FeedbackRepository> {
    public final Provider<FeedbackService> feedbackServiceProvider;
    public final Provider<PasswordlessManager> passwordlessManagerProvider;

    public AuthRepositoryProvider(Provider<FeedbackService> feedbackServiceProvider, Provider<PasswordlessManager> passwordlessManagerProvider) {
        this.feedbackServiceProvider = feedbackServiceProvider;
        this.passwordlessManagerProvider = passwordlessManagerProvider;
    }

    public static AuthRepositoryProvider create(Provider<FeedbackService> provider, Provider<PasswordlessManager> provider1) {
        return new AuthRepositoryProvider(provider, provider1);
    }

    /**
     * Static, so the repository can be built from ready arguments without provider instances.
     */
    public static FeedbackRepository provide(FeedbackService service, PasswordlessManager manager) {
        return ProvidesChecks.checkNotNullFromProvides(CameraModule.INSTANCE.provideFeedbackRepository(service, manager));
    }

    @Override
    public FeedbackRepository get() {
        return provide(feedbackServiceProvider.get(), passwordlessManagerProvider.get());
    }
}
