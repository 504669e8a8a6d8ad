/*
 * Marks a clause type with parameter type P and result type Q over SelectClauseBase.
 */
package app.select;

public interface SelectClause2<P, Q> extends SelectClauseBase {
}
