package components;

/**
 * Uses AppFeatureScoped, unlike the FeatureScoped activity and fragment features.
 */
@di.DefineComponent(parent = AppComponent.class)
@scopes.AppFeatureScoped
public interface AppFeatureComponent {

}
