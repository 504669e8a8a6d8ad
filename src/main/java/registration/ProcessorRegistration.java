package registration;

import aggregation.Aggregates;

/**
 * An empty class that exists only to carry Aggregates naming ViewModelMarker.
 */
@Aggregates(viewmodel.ViewModelMarker.class)
public class ProcessorRegistration {
}
