/*
 * Works like transaction.Transaction but ends with close(): queries pass their ResultSet to a
 * RowMapper and return what it builds, and the prepared forms let a StatementBinder fill
 * parameters first. Savepoints from start or setSavepoint can be passed to rollback, and state
 * failures reuse transaction.TransactionException.
 */
package tx;

import errors.QueryException;
import sqlmap.RowMapper;
import statement.StatementBinder;
import transaction.TransactionException;

import java.sql.Savepoint;

/**
 * Statements run on one connection between start() and close(); close() commits.
 */
public interface Transaction {

    Savepoint start() throws TransactionException;

    <T> T queryPlain(String query, RowMapper<T> mapper) throws QueryException, TransactionException;

    <T> T queryPreparedLocked(String query, StatementBinder binder, RowMapper<T> mapper)
            throws QueryException, TransactionException;

    <T> T queryPrepared(String query, StatementBinder binder, RowMapper<T> mapper)
            throws QueryException, TransactionException;

    int[] executeBatch(String query, StatementBinder binder) throws QueryException, TransactionException;

    int execute(String query) throws QueryException, TransactionException;

    int executeUpdate(String query, StatementBinder binder) throws QueryException, TransactionException;

    Savepoint setSavepoint() throws QueryException, TransactionException;

    void rollback(Savepoint savepoint) throws QueryException, TransactionException;

    void commit() throws TransactionException;

    void close() throws TransactionException;
}
