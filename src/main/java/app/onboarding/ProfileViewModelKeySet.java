/*
 * Supplies the ProfileViewModel class name as a Hilt view-model key. get and getKeySet both return
 * the same constant through buildKeySet, and create always hands back the one shared instance.
 */
package app.onboarding;


@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@dagger.internal.ScopeMetadata
public final class ProfileViewModelKeySet implements dagger.internal.Factory {

    public static final class KeySetHolder {
        /**
         * The holder class is initialised on first use, so the shared instance is built lazily and
         * only once.
         */
        public static final ProfileViewModelKeySet INSTANCE = new ProfileViewModelKeySet(0);

        public static ProfileViewModelKeySet getInstance() {
            return INSTANCE;
        }
    }

    public ProfileViewModelKeySet() {
    }

    public static ProfileViewModelKeySet create() {
        return KeySetHolder.getInstance();
    }

    public static String buildKeySet() {
        // The argument is a non-null constant, so this check always passes.
        return dagger.internal.Preconditions.checkNotNullFromProvides("com.zenvotro.zunucamera.ui.onboarding.profile.ProfileViewModel");
    }

    public String getKeySet() {
        return buildKeySet();
    }

    @Override
    public Object get() {
        return buildKeySet();
    }

    public ProfileViewModelKeySet(int i) {
    }
}
