package registration;

import aggregation.Aggregates;

/**
 * An empty class that exists only to carry Aggregates naming ComponentDefinition.Builder.
 */
@Aggregates(install.ComponentDefinition.Builder.class)
public class ViewModelKeyRegistration {
}
