/*
 * Runs SQL over one JDBC Connection and guards the work with a TransactionLock. start() takes the
 * write lock and returns a savepoint. end() commits, releases that write lock and closes the
 * connection between the lock's beforeClose and afterClose hooks. query and queryPrepared hold the
 * read lock while they run, and the other statement methods take no lock. Every statement method
 * first checks the connection with ensureStarted, closes its statement and result set in nested
 * finally blocks, and rethrows any failure as a QueryException that keeps the cause.
 */
package app.database;

import transaction.Transaction;
import transaction.TransactionException;
import sqlmap.RowMapper;
import errors.QueryException;
import statement.StatementBinder;

import java.sql.Connection;
import java.sql.Savepoint;
import java.util.Objects;

public class JdbcTransaction implements Transaction {

    /**
     * Shared by every method, and closed by end(), after which ensureStarted rejects all further
     * calls.
     */
    public final Connection connection;
    /**
     * Coordinates this transaction with others: the write lock spans start() to end(), and read
     * locks span single queries.
     */
    public final TransactionLock lock;

    public JdbcTransaction(Connection connection, TransactionLock lock) {
        this.connection = connection;
        this.lock = lock;
    }

    /**
     * A null or closed connection fails here, and so does an exception from isClosed itself; both
     * surface to the caller as a TransactionException.
     */
    private void ensureStarted() throws TransactionException {
        try {
            if (Objects.isNull(connection) || connection.isClosed()) {
                throw new TransactionException("Transaction is not started yet.", 0);
            }
        } catch (Exception ex) {
            throw new TransactionException("Failed to access database", ex, 0);
        }
    }

    @Override
    public <T> T query(String sql, RowMapper<T> rowMapper) throws QueryException, TransactionException {
        ensureStarted();
        T results = null;
        Exception ex = null;
        // The lock is taken only after ensureStarted succeeds, so a failed check never leaves a
        // read lock held.
        lock.readLock();
        try {
            var stmt = connection.createStatement();
            try {
                var rs = stmt.executeQuery(sql);
                try {
                    results = rowMapper.map(rs);
                } finally {
                    rs.close();
                }
            } finally {
                stmt.close();
            }
        } catch (Exception ignored) {
            // The failure is kept rather than thrown, so the read unlock in finally runs before
            // the QueryException is built below.
            ex = ignored;
        } finally {
            // Runs on success and on failure, including when createStatement throws before any
            // statement exists.
            lock.readUnlock();
        }
        if (Objects.nonNull(ex)) {
            throw new QueryException("Could not query", ex, 0);
        }
        return results;
    }

    @Override
    public <T> T queryPrepared(String sql, StatementBinder binder, RowMapper<T> rowMapper) throws QueryException, TransactionException {
        ensureStarted();
        Exception ex = null;
        T result = null;
        // Same locking pattern as query, with the binder setting parameters before execution.
        lock.readLock();
        try {
            var ps = connection.prepareStatement(sql);
            try {
                // A binder exception is caught below and reported as a QueryException like any SQL
                // error.
                binder.bind(ps);
                var rs = ps.executeQuery();
                try {
                    result = rowMapper.map(rs);
                } finally {
                    rs.close();
                }
            } finally {
                ps.close();
            }
        } catch (Exception ignored) {
            ex = ignored;
        } finally {
            lock.readUnlock();
        }
        if (Objects.nonNull(ex)) {
            throw new QueryException("Could not query", ex, 0);
        }
        return result;
    }

    @Override
    public void commit() throws TransactionException {
        ensureStarted();
        try {
            connection.commit();
        } catch (Exception ex) {
            throw new TransactionException(ex.getMessage(), ex, 0);
        }
    }

    @Override
    public void end() throws TransactionException {
        ensureStarted();
        try {
            try {
                // A failed commit still reaches the finally block, so the lock is released and the
                // connection closed before the error is rewrapped as a TransactionException.
                commit();
            } finally {
                lock.writeUnlock();
                // The close happens between these two hooks so the lock can react around the
                // connection shutdown.
                lock.beforeClose();
                connection.close();
                lock.afterClose();
            }
        } catch (Exception ex) {
            throw new TransactionException(ex.getMessage(), ex, 0);
        }
    }

    @Override
    public <T> T queryPreparedNoLock(String sql, StatementBinder binder, RowMapper<T> rowMapper) throws QueryException, TransactionException {
        ensureStarted();
        Exception ex = null;
        T result = null;
        try {
            var ps = connection.prepareStatement(sql);
            try {
                binder.bind(ps);
                var rs = ps.executeQuery();
                try {
                    result = rowMapper.map(rs);
                } finally {
                    rs.close();
                }
            } finally {
                ps.close();
            }
        } catch (Exception ignored) {
            ex = ignored;
        }
        if (Objects.nonNull(ex)) {
            throw new QueryException("Could not execute query", ex, 0);
        }
        return result;
    }

    @Override
    public int[] executeBatch(String sql, StatementBinder binder) throws QueryException, TransactionException {
        ensureStarted();
        // If the statement fails, the error is rethrown instead of returning this empty array.
        int[] result = new int[0];
        Exception ex = null;
        try {
            var ps = connection.prepareStatement(sql);
            try {
                binder.bind(ps);
                // Returns one update count for each batch entry the binder added to ps.
                result = ps.executeBatch();
            } finally {
                ps.close();
            }
        } catch (Exception ignored) {
            ex = ignored;
        }
        if (Objects.nonNull(ex)) {
            throw new QueryException("Could not execute query", ex, 0);
        }
        return result;
    }

    @Override
    public int execute(String sql) throws QueryException, TransactionException {
        ensureStarted();
        Exception ex = null;
        int retval = 0;
        try {
            var stmt = connection.createStatement();
            try {
                // Returns the row count reported by executeUpdate.
                retval = stmt.executeUpdate(sql);
            } finally {
                stmt.close();
            }
        } catch (Exception ignored) {
            ex = ignored;
        }
        if (Objects.nonNull(ex)) {
            throw new QueryException("Could not execute query", ex, 0);
        }
        return retval;
    }

    @Override
    public int executeUpdatePrepared(String sql, StatementBinder binder) throws QueryException, TransactionException {
        ensureStarted();
        Exception ex = null;
        int retval = 0;
        try {
            var stmt = connection.prepareStatement(sql);
            try {
                binder.bind(stmt);
                retval = stmt.executeUpdate();
            } finally {
                stmt.close();
            }
        } catch (Exception ignored) {
            ex = ignored;
        }
        if (Objects.nonNull(ex)) {
            throw new QueryException("Could not execute query", ex, 0);
        }
        return retval;
    }

    @Override
    public void rollback(Savepoint sp) throws QueryException, TransactionException {
        ensureStarted();
        try {
            // A null savepoint makes rollback a no-op instead of an error.
            if (Objects.isNull(sp)) {
                return;
            }
            connection.rollback(sp);
        } catch (Exception ex) {
            throw new QueryException(ex.getMessage(), ex, 0);
        }
    }

    @Override
    public Savepoint setSavepoint() throws QueryException, TransactionException {
        ensureStarted();
        try {
            return connection.setSavepoint();
        } catch (Exception ex) {
            throw new QueryException("Couldn't save this point", ex, 0);
        }
    }

    @Override
    public Savepoint start() throws TransactionException {
        try {
            lock.writeLock();
            try {
                return connection.setSavepoint();
            } catch (Exception ex) {
                lock.writeUnlock();
                throw ex;
            }
        } catch (Exception ex) {
            throw new TransactionException(ex.getMessage(), ex, 0);
        }
    }
}
