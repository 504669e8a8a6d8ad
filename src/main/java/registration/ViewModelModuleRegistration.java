package registration;

import aggregation.Aggregates;

/**
 * An empty class that exists only to carry Aggregates naming ComponentDefinition.
 */
@Aggregates(install.ComponentDefinition.class)
public class ViewModelModuleRegistration {
}
