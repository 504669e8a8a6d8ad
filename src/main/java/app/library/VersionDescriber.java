/*
 * A one-method contract with no state; each implementation decides how it builds the describe
 * text.
 */
package app.library;

/** Describes the libraries in use as "name/version" entries separated by spaces. */
public interface VersionDescriber {
  String describe();
}
