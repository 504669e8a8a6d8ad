package components;

import base.ParentComponent;

/**
 * Parented directly by ParentComponent, making it a sibling of AppComponent.
 */
@di.DefineComponent(parent = ParentComponent.class)
@scopes.ServiceScoped
public interface ServiceComponent {

}
