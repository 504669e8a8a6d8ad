package registration;

import aggregation.Aggregates;

/**
 * An empty class that exists only to carry Aggregates naming InternalMarker.
 */
@Aggregates(hiltinternal.InternalMarker.class)
public class AnnotationRegistration {
}
