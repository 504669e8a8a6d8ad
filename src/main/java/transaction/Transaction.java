/*
 * Query methods run SQL and hand the ResultSet to a RowMapper, returning its value; prepared
 * variants first let a StatementBinder set parameters. setSavepoint and rollback undo part of the
 * work before commit or end; SQL failures surface as QueryException and transaction state problems
 * as TransactionException.
 */
package transaction;

import errors.QueryException;
import sqlmap.RowMapper;
import statement.StatementBinder;

import java.sql.Savepoint;

/**
 * Statements run on one connection between start() and end(); end() commits.
 */
public interface Transaction {

    Savepoint start() throws TransactionException;

    <T> T query(String sql, RowMapper<T> rowMapper) throws QueryException, TransactionException;

    <T> T queryPrepared(String sql, StatementBinder binder, RowMapper<T> rowMapper)
            throws QueryException, TransactionException;

    <T> T queryPreparedNoLock(String sql, StatementBinder binder, RowMapper<T> rowMapper)
            throws QueryException, TransactionException;

    int[] executeBatch(String sql, StatementBinder binder) throws QueryException, TransactionException;

    int execute(String sql) throws QueryException, TransactionException;

    int executeUpdatePrepared(String sql, StatementBinder binder) throws QueryException, TransactionException;

    Savepoint setSavepoint() throws QueryException, TransactionException;

    /**
     * Takes a savepoint returned by start or setSavepoint.
     */
    void rollback(Savepoint sp) throws QueryException, TransactionException;

    void commit() throws TransactionException;

    void end() throws TransactionException;
}
