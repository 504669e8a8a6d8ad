package components;

/**
 * Shares FeatureScoped with FragmentFeatureComponent but hangs under ActivityComponent.
 */
@di.DefineComponent(parent = ActivityComponent.class)
@scopes.FeatureScoped
public interface ActivityFeatureComponent {

}
