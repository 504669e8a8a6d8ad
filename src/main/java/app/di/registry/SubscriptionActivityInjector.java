/*
 * Installed in ActivityComponent rather than a fragment component, so the activity-scoped
 * component is the one cast to this interface to inject SubscriptionActivity.
 */
package app.di.registry;

import com.zenvotro.zunucamera.feature_subscription.SubscriptionActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The entry point through which SubscriptionActivity's Hilt base injects it.
 */
@OriginatingElement(topLevelClass = SubscriptionActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SubscriptionActivityInjector {
  void inject(SubscriptionActivity subscriptionActivity);
}
