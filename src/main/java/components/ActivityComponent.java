package components;

/**
 * Nested under AppComponent, with FragmentComponent and ActivityFeatureComponent as its children.
 */
@di.DefineComponent(parent = AppComponent.class)
@scopes.ActivityScoped
public interface ActivityComponent {

}
