/*
 * An empty final class with no fields, methods or annotations.
 */
package app.di;

public final class BuildMarker {}
