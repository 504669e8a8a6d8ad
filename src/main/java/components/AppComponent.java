/*
 * Declares an app-scoped Hilt component under SingletonComponent, parent of the activity and
 * app-feature components.
 */
package components;

import dagger.hilt.components.SingletonComponent;

@dagger.hilt.DefineComponent(parent = SingletonComponent.class)
@scopes.AppScoped
public interface AppComponent {

}
