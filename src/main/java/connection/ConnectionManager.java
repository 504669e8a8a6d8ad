/*
 * Only the contract is declared here, with no implementation. Opening a session or a connection
 * can fail with the checked QueryException, while isBusy, the executor getter and the paired lock
 * and release methods declare no checked exception.
 */
package connection;

import app.db.QueryExecutor;
import errors.QueryException;
import tx.Transaction;

import java.sql.Connection;

/**
 * A source of JDBC connections to one database, with the lock its users share and the executor
 * that runs single statements on it.
 */
public interface ConnectionManager {

    boolean isBusy();

    Transaction openSession() throws QueryException;

    QueryExecutor getQueryExecutor();

    Connection openConfiguredConnection() throws QueryException;

    Connection openConnection() throws QueryException;

    void readLock();

    void releaseReadLock();

    void writeLock();

    void releaseWriteLock();
}
