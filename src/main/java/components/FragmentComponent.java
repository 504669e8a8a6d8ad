package components;

/**
 * Sits below ActivityComponent, which makes it a grandchild of AppComponent.
 */
@di.DefineComponent(parent = ActivityComponent.class)
@scopes.FragmentScoped
public interface FragmentComponent {

}
