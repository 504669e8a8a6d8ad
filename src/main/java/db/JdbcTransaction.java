/*
 * Runs JDBC work on a single connection, with a shared ReadWriteLock coordinating access. start()
 * takes the write lock and sets a savepoint; close() commits, closes the connection and releases
 * that write lock. Every other method first calls requireActive(), which rejects a null or closed
 * connection. queryPlain and queryPreparedLocked also hold the read lock while they run, while the
 * other query and update methods take no lock. Statement failures are captured, resources are
 * closed and locks released, and only then is the failure rethrown wrapped in QueryException.
 */
package db;

import statement.StatementBinder;
import errors.QueryException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.Objects;
import locking.ReadWriteLock;
import sqlmap.RowMapper;
import tx.Transaction;
import transaction.TransactionException;

/**
 * JDBC transaction over a single connection, guarded by a read/write lock
 */
public class JdbcTransaction implements Transaction {
    /**
     * Every statement in this class runs on this connection, and close() closes it.
     */
    public final Connection connection;
    /**
     * The write lock is held from start() to close(); the two locked query methods hold the read
     * lock only while they run.
     */
    public final ReadWriteLock lock;

    public JdbcTransaction(
        Connection connection,
        ReadWriteLock lock
    ) {
        this.connection = connection;
        this.lock = lock;
    }

    @Override
    public <T> T queryPlain(
        String query,
        RowMapper<T> m
    ) throws QueryException, TransactionException {
        requireActive();
        // Acquired outside the try, so the finally block releases only a lock that was actually
        // taken.
        lock.readLock();
        T result = null;
        // The failure is stored rather than thrown at once, so the read lock is released before
        // the exception leaves the method.
        Exception error = null;
        try {
            try(Statement s = connection.createStatement();
                ResultSet rs = s.executeQuery(query)) {
                // The mapper must read everything it needs before returning, because the result
                // set and statement close as soon as it does.
                result = m.map(rs);
            } catch (Exception e) {
                error = e;
            }
        } finally {
            lock.releaseReadLock();
        }
        // Failures from statement creation, execution or the mapper all reach the caller as
        // QueryException with the original as its cause.
        if(Objects.nonNull(error))
            throw new QueryException(
                "Could not query",
                error,
                0
            );
        return result;
    }

    @Override
    public <T> T queryPreparedLocked(
        String query,
        StatementBinder binder,
        RowMapper<T> m
    ) throws QueryException, TransactionException {
        requireActive();
        lock.readLock();
        T result = null;
        Exception error = null;
        try {
            try(PreparedStatement s = connection.prepareStatement(query)) {
                // The binder sets the parameters before execution; anything it throws is captured
                // like a query failure.
                binder.bind(s);
                try(ResultSet rs = s.executeQuery()) {
                    result = m.map(rs);
                }
            } catch (Exception e) {
                error = e;
            }
        } finally {
            lock.releaseReadLock();
        }
        if(Objects.nonNull(error))
            throw new QueryException(
                "Could not query",
                error,
                0
            );
        return result;
    }

    /**
     * Order: commit, then close the connection, then release the write lock taken in start(). The
     * later steps still run if an earlier one fails; a failure is rethrown as TransactionException.
     */
    @Override
    public void close() throws TransactionException {
        // This check runs before any cleanup, so on an already closed connection close() throws
        // and releases no lock.
        requireActive();
        try {
            try {
                commit();
            } finally {
                try {
                    connection.close();
                } finally {
                    lock.releaseWriteLock();
                }
            }
        } catch (Exception e) {
            // An exception thrown in a finally block replaces an earlier one, so the last failing
            // step is the one reported here.
            throw new TransactionException(
                e.getMessage(),
                e,
                0
            );
        }
    }

    @Override
    public void commit() throws TransactionException {
        requireActive();
        try {
            connection.commit();
        } catch (Exception e) {
            throw new TransactionException(
                e.getMessage(),
                e,
                0
            );
        }
    }

    /**
     * Does the same steps as queryPreparedLocked but takes no lock.
     */
    @Override
    public <T> T queryPrepared(
        String query,
        StatementBinder binder,
        RowMapper<T> m
    ) throws QueryException, TransactionException {
        requireActive();
        T result = null;
        Exception error = null;
        try(PreparedStatement s = connection.prepareStatement(query)) {
            binder.bind(s);
            try(ResultSet rs = s.executeQuery()) {
                result = m.map(rs);
            }
        } catch (Exception e) {
            error = e;
        }
        if(Objects.nonNull(error))
            throw new QueryException(
                "Could not execute query",
                error,
                0
            );
        return result;
    }

    @Override
    public int[] executeBatch(
        String query,
        StatementBinder binder
    ) throws QueryException, TransactionException {
        requireActive();
        int[] r = new int[0];
        Exception error = null;
        try(PreparedStatement s = connection.prepareStatement(query)) {
            binder.bind(s);
            // Each element of r is the update count of one batched command, in the order the
            // binder added them.
            r = s.executeBatch();
        } catch (Exception e) {
            error = e;
        }
        if(Objects.nonNull(error))
            throw new QueryException(
                "Could not execute query",
                error,
                0
            );
        return r;
    }

    @Override
    public int execute(String query) throws QueryException, TransactionException {
        requireActive();
        int r = 0;
        Exception error = null;
        try(Statement s = connection.createStatement()) {
            // Returns the affected row count for DML, or 0 for statements that return nothing,
            // such as DDL.
            r = s.executeUpdate(query);
        } catch (Exception e) {
            error = e;
        }
        if(Objects.nonNull(error))
            throw new QueryException(
                "Could not execute query",
                error,
                0
            );
        return r;
    }

    @Override
    public int executeUpdate(
        String query,
        StatementBinder binder
    ) throws QueryException, TransactionException {
        requireActive();
        int r = 0;
        Exception error = null;
        try(PreparedStatement s = connection.prepareStatement(query)) {
            binder.bind(s);
            r = s.executeUpdate();
        } catch (Exception e) {
            error = e;
        }
        if(Objects.nonNull(error))
            throw new QueryException(
                "Could not execute query",
                error,
                0
            );
        return r;
    }

    /**
     * Checks only that the connection exists and is open, not that start() was called, so any open
     * connection passes.
     */
    public final void requireActive() throws TransactionException {
        try {
            // The null test short-circuits, so isClosed() is never called on a null connection.
            if(Objects.isNull(connection) || connection.isClosed())
                throw new TransactionException(
                    "Transaction is not started yet.",
                    0
                );
        } catch (Exception e) {
            throw new TransactionException(
                "Failed to access database",
                e,
                0
            );
        }
    }

    @Override
    public void rollback(
        Savepoint t
    ) throws QueryException, TransactionException {
        requireActive();
        try {
            // A null savepoint makes this a no-op rather than a full rollback.
            if(Objects.nonNull(t))
                connection.rollback(t);
        } catch (Exception e) {
            throw new QueryException(
                e.getMessage(),
                e,
                0
            );
        }
    }

    @Override
    public Savepoint setSavepoint() throws QueryException, TransactionException {
        requireActive();
        try {
            // Creates an unnamed savepoint in the current transaction; passing it to
            // rollback(Savepoint) later undoes work done after this point.
            return connection.setSavepoint();
        } catch (Exception e) {
            throw new QueryException(
                "Couldn't save this point",
                e,
                0
            );
        }
    }

    @Override
    public Savepoint start() throws TransactionException {
        // Unlike the other methods, start() does not call requireActive().
        try {
            lock.writeLock();
            try {
                return connection.setSavepoint();
            } catch (Exception e) {
                // Releasing here means a failed start leaves no write lock held; the rethrown
                // exception is wrapped by the outer catch.
                lock.releaseWriteLock();
                throw e;
            }
        } catch (Exception e) {
            throw new TransactionException(
                e.getMessage(),
                e,
                0
            );
        }
    }
}
