/*
 * Dagger factory that combines a FeedbackService and a PasswordlessManager into a
 * FeedbackRepository through CameraModule's provideFeedbackRepository. get() resolves the service
 * first and then the manager, and passes both to the static provide. Callers that already hold
 * both objects can call provide directly.
 */
package app.auth.di;

import app.di.PasswordlessManager;
import repository.FeedbackRepository;
import service.FeedbackService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthRepositoryProvider implements Factory<FeedbackRepository> {
    /**
     * Neither provider is resolved until get() runs, so both dependencies are looked up only when
     * a repository is requested.
     */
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
     * A null repository from the module fails with NullPointerException at injection time.
     */
    public static FeedbackRepository provide(FeedbackService service, PasswordlessManager manager) {
        return Preconditions.checkNotNullFromProvides(CameraModule.INSTANCE.provideFeedbackRepository(service, manager));
    }

    @Override
    public FeedbackRepository get() {
        return provide(feedbackServiceProvider.get(), passwordlessManagerProvider.get());
    }
}
