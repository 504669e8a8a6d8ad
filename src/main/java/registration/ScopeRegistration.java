package registration;

import aggregation.Aggregates;

/**
 * An empty class that exists only to carry Aggregates naming ScopeMarker.
 */
@Aggregates(androidentry.ScopeMarker.class)
public class ScopeRegistration {
}
