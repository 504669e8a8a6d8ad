/*
 * Marks a clause type carrying a result type Q; all members come from SelectClauseBase.
 */
package app.select;

public interface SelectClause1<Q> extends SelectClauseBase {
}
