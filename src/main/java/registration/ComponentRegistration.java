package registration;

import aggregation.Aggregates;

/**
 * An empty class that exists only to carry Aggregates naming install.Module.
 */
@Aggregates(install.Module.class)
public class ComponentRegistration {
}
