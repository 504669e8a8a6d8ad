/*
 * Declares an activity-scoped Hilt component whose parent is AppComponent; it adds no members.
 */
package components;

@dagger.hilt.DefineComponent(parent = AppComponent.class)
@dagger.hilt.android.scopes.ActivityScoped
public interface ActivityComponent {

}
