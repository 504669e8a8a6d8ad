package registration;

import aggregation.Aggregates;

/**
 * An empty class that exists only to carry Aggregates naming EntryPointMarker.
 */
@Aggregates(install.EntryPointMarker.class)
public class BindingRegistration {
}
