package registration;

import aggregation.Aggregates;

/**
 * An empty class that exists only to carry Aggregates naming QualifierMarker.
 */
@Aggregates(androidentry.QualifierMarker.class)
public class QualifierRegistration {
}
