package registration;

import aggregation.Aggregates;

/**
 * An empty class that exists only to carry Aggregates naming InjectorEntryPoint.
 */
@Aggregates(hiltinternal.InjectorEntryPoint.class)
public class EntryPointRegistration {
}
