package registration;

import aggregation.Aggregates;

/**
 * An empty class that exists only to carry Aggregates naming SupportMarker.
 */
@Aggregates(support.SupportMarker.class)
public class ModuleRegistration {
}
