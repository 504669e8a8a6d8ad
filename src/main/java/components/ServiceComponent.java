/*
 * Declares a service-scoped Hilt component under SingletonComponent, a sibling of AppComponent.
 */
package components;

import dagger.hilt.components.SingletonComponent;

@dagger.hilt.DefineComponent(parent = SingletonComponent.class)
@dagger.hilt.android.scopes.ServiceScoped
public interface ServiceComponent {

}
