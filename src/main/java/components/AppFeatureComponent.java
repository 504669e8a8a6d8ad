/*
 * Declares an app-feature-scoped Hilt component whose parent is AppComponent; it adds no members.
 */
package components;

@dagger.hilt.DefineComponent(parent = AppComponent.class)
@scopes.AppFeatureScoped
public interface AppFeatureComponent {

}
