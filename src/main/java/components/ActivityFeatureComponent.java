/*
 * Declares a feature-scoped Hilt component nested directly under ActivityComponent, with no
 * members.
 */
package components;

@dagger.hilt.DefineComponent(parent = ActivityComponent.class)
@scopes.FeatureScoped
public interface ActivityFeatureComponent {

}
