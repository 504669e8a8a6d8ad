/*
 * Enumerates the four outcomes a clause registration on a select can report.
 */
package app.select;

public enum RegisterResult {
    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED
}
