package registration;

import aggregation.Aggregates;

/**
 * An empty class that exists only to carry Aggregates naming GeneratedMarker.
 */
@Aggregates(codegen.GeneratedMarker.class)
public class GeneratedRegistration {
}
