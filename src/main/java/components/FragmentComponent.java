/*
 * Declares a fragment-scoped Hilt component nested under ActivityComponent, with no members.
 */
package components;

@dagger.hilt.DefineComponent(parent = ActivityComponent.class)
@dagger.hilt.android.scopes.FragmentScoped
public interface FragmentComponent {

}
