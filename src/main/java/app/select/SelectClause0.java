/*
 * Marks a clause type with no type parameters; all members come from SelectClauseBase.
 */
package app.select;

public interface SelectClause0 extends SelectClauseBase {
}
