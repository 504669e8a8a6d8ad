/*
 * Declares a feature-scoped Hilt component whose parent is FragmentComponent; it adds no members.
 */
package components;

@dagger.hilt.DefineComponent(parent = FragmentComponent.class)
@scopes.FeatureScoped
public interface FragmentFeatureComponent {

}
