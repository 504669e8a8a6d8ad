package components;

/**
 * Deepest in the chain: App, then Activity, then Fragment, then this.
 */
@di.DefineComponent(parent = FragmentComponent.class)
@scopes.FeatureScoped
public interface FragmentFeatureComponent {

}
