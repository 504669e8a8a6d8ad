package components;

import base.ParentComponent;

/**
 * Child of ParentComponent; ActivityComponent and AppFeatureComponent declare it as parent.
 */
@di.DefineComponent(parent = ParentComponent.class)
@scopes.AppScoped
public interface AppComponent {

}
