/*
 * Declares the operations for running SQL. Some pass the result through a RowMapper, while others
 * return an int array, a flag or a count. Those that take a StatementBinder receive it alongside
 * the SQL, and every operation reports failure by throwing QueryException.
 */
package app.db;

import sqlmap.RowMapper;

import statement.StatementBinder;

import errors.QueryException;

/**
 * Runs SQL statements and maps their results.
 */
public interface QueryExecutor {

    <T> T queryValue(String sql, RowMapper<T> mapper) throws QueryException;

    <T> T queryRow(String sql, StatementBinder binder, RowMapper<T> mapper) throws QueryException;

    <T> T queryWithParams(String sql, StatementBinder binder, RowMapper<T> mapper) throws QueryException;

    <T> T queryAll(String sql, RowMapper<T> mapper) throws QueryException;

    int[] queryIntArray(String sql, StatementBinder binder) throws QueryException;

    boolean exists(String sql, StatementBinder binder) throws QueryException;

    int updateCount(String sql, StatementBinder binder) throws QueryException;

    int execute(String sql) throws QueryException;
}
