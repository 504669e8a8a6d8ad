/*
 * Runs SQL against connections from a JdbcConnectionManager, with separate read and write paths.
 * Read methods take the manager's read lock and a read connection that try-with-resources closes.
 * Write methods take the write lock and a write connection, commit once the statement succeeds,
 * and close the connection through closeConnection under the commit lock. Each method stores a
 * caught Exception in a local, releases its lock, and only then throws it wrapped in a
 * QueryException with code 0. Callers supply a StatementBinder to set parameters and, where a
 * method takes one, a RowMapper that turns the ResultSet into the result.
 */
package app.database;

import app.db.QueryExecutor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Objects;
import sqlmap.RowMapper;
import errors.QueryException;
import statement.StatementBinder;

public class JdbcExecutor implements QueryExecutor {

    /**
     * Supplies both kinds of connection and the read, write and commit locks; every method here
     * locks and unlocks through it.
     */
    public final JdbcConnectionManager connectionManager;

    public JdbcExecutor(JdbcConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    // --------------------------------------------------
    // READ
    // --------------------------------------------------

    @Override
    public <T> T queryValue(String sql, RowMapper<T> mapper)
            throws QueryException {

        // The read lock is taken before the connection opens and released after the try block, so
        // the connection, statement and result set are all closed while the lock is still held.
        connectionManager.readLock();

        Exception error = null;
        T out = null;

        try (Connection c = connectionManager.getReadConnection();
             Statement s = c.createStatement();
             ResultSet rs = s.executeQuery(sql)) {

            // The mapper gets the open ResultSet and must read what it needs here, because the set
            // is closed when the try block ends.
            out = mapper.map(rs);

        } catch (Exception e) {
            error = e;
        }

        connectionManager.readUnlock();

        // An error from opening, executing or mapping is thrown only after the lock is released,
        // so a failed query does not leave the read lock held.
        if (Objects.nonNull(error)) {
            throw new QueryException("Could not query", error, 0);
        }
        return out;
    }

    @Override
    public <T> T queryWithParams(String sql,
                                 StatementBinder binder,
                                 RowMapper<T> mapper)
            throws QueryException {

        connectionManager.readLock();

        Exception error = null;
        T out = null;

        try (Connection c = connectionManager.getReadConnection();
             PreparedStatement ps = c.prepareStatement(sql)) {

            // Parameters are bound before executeQuery; the inner try closes the ResultSet before
            // the statement and connection close.
            binder.bind(ps);

            try (ResultSet rs = ps.executeQuery()) {
                out = mapper.map(rs);
            }

        } catch (Exception e) {
            error = e;
        }

        connectionManager.readUnlock();

        if (Objects.nonNull(error)) {
            throw new QueryException("Could not query", error, 0);
        }
        return out;
    }

    // --------------------------------------------------
    // WRITE
    // --------------------------------------------------

    @Override
    public <T> T queryRow(String sql,
                          StatementBinder binder,
                          RowMapper<T> mapper)
            throws QueryException {

        // The write lock is held from before the connection is fetched until the finally block,
        // which runs even when fetching or closing throws.
        connectionManager.writeLock();

        Exception error = null;
        T out = null;

        try {
            // This connection is not in try-with-resources; it is closed explicitly below so that
            // the close happens under the commit lock.
            Connection c = this.connectionManager.getWriteConnection();

            try (PreparedStatement ps = c.prepareStatement(sql)) {

                binder.bind(ps);
                try (ResultSet rs = ps.executeQuery()) {
                    out = mapper.map(rs);
                    // Commit runs only after mapping succeeds; if binding, execution or mapping
                    // throws, the commit is skipped and the error is kept until after the close.
                    c.commit();
                }

            } catch (Exception ex) {
                error = ex;
            }

            // The close runs on success and on failure; if the close itself throws, its
            // QueryException leaves this try and becomes the recorded error in place of the
            // statement's error.
            this.closeConnection(c);

            // Rethrowing sends the statement error to the outer catch, so both kinds of failure
            // take one path: recorded, lock released in finally, then wrapped.
            if (Objects.nonNull(error)) {
                throw error;
            }

        } catch (Exception ex) {
            error = ex;
        } finally {
            this.connectionManager.writeUnlock();
        }

        if (Objects.nonNull(error)) {
            throw new QueryException("Could not execute query", error, 0);
        } else {
            return out;
        }

    }

    @Override
    public int[] queryIntArray(String sql, StatementBinder binder) throws QueryException {

        // Starts as an empty array so a caller never gets null; it is returned only when no error
        // was recorded.
        int[] out = new int[0];
        this.connectionManager.writeLock();
        Exception error = null;

        try {
            Connection c = this.connectionManager.getWriteConnection();

            try (PreparedStatement ps = c.prepareStatement(sql)) {

                binder.bind(ps);
                // executeBatch runs the batch entries the binder added and returns one update
                // count per entry; if the binder added no entries, the array is empty.
                out = ps.executeBatch();
                c.commit();

            } catch (Exception ex) {
                error = ex;
            }

            this.closeConnection(c);

            if (Objects.nonNull(error)) {
                throw error;
            }

        } catch (Exception ex) {
            error = ex;
        } finally {
            this.connectionManager.writeUnlock();
        }

        if (Objects.nonNull(error)) {
            throw new QueryException("Could not execute query", error, 0);
        } else {
            return out;
        }

    }

    // Closes the connection while holding the manager's commit lock.
    public final void closeConnection(Connection entry) throws QueryException {
        // The commit lock brackets only the close, and the unlock is reached whether or not the
        // close fails, because the close exception is caught first.
        this.connectionManager.lockCommit();
        Exception error;

        try {
            entry.close();
            error = null;
        } catch (Exception ex) {
            error = ex;
        }

        this.connectionManager.unlockCommit();

        if (Objects.nonNull(error)) {
            // Write callers catch this QueryException as an Exception and wrap it a second time.
            throw new QueryException("Failed to commit", error, 0);
        }

    }

    @Override
    public int execute(String sql) throws QueryException {

        this.connectionManager.writeLock();
        int out = 0;
        Exception error = null;

        try {
            Connection c = this.connectionManager.getWriteConnection();

            try (Statement ps = c.createStatement()) {

                // The SQL goes straight to executeUpdate without a binder; the returned count, 0
                // for statements that return nothing, is returned after the commit.
                out = ps.executeUpdate(sql);
                c.commit();

            } catch (Exception ex) {
                error = ex;
            }

            this.closeConnection(c);

            if (Objects.nonNull(error)) {
                throw error;
            }
        } catch (Exception ex) {
            error = ex;
        } finally {
            this.connectionManager.writeUnlock();
        }

        if (Objects.nonNull(error)) {
            throw new QueryException("Could not execute query", error, 0);
        }

        return out;
    }

    @Override
    public int updateCount(String updateCount, StatementBinder binder) throws QueryException {

        this.connectionManager.writeLock();
        int out = 0;
        Exception error = null;

        try {
            Connection c = this.connectionManager.getWriteConnection();

            // The updateCount parameter holds the SQL text; the result is the row count from
            // executeUpdate, committed before the connection is closed.
            try (PreparedStatement ps = c.prepareStatement(updateCount)) {

                binder.bind(ps);
                out = ps.executeUpdate();

                c.commit();

            } catch (Exception ex) {
                error = ex;
            }

            this.closeConnection(c);

            if (Objects.nonNull(error)) {
                throw error;
            }

        } catch (Exception ex) {
            error = ex;
        } finally {
            this.connectionManager.writeUnlock();
        }

        if (Objects.nonNull(error)) {
            throw new QueryException("Could not execute query", error, 0);
        } else {
            return out;
        }
    }

    @Override
    public <T> T queryAll(String sql, RowMapper<T> mapper) throws QueryException {

        this.connectionManager.writeLock();
        Exception error = null;
        T out = null;

        try {
            // This query takes the write lock and the write connection and commits after mapping,
            // so it follows the same locking and close path as the write methods.
            Connection c = this.connectionManager.getWriteConnection();

            try (Statement s = c.createStatement();
                 ResultSet rs = s.executeQuery(sql)) {

                out = mapper.map(rs);
                c.commit();

            } catch (Exception ex) {
                error = ex;
            }

            this.closeConnection(c);

            if (Objects.nonNull(error)) {
                throw error;
            }

        } catch (Exception ex) {
            error = ex;
        } finally {
            this.connectionManager.writeUnlock();
        }

        if (Objects.nonNull(error)) {
            throw new QueryException("Could not execute query", error, 0);
        } else {
            return out;
        }
    }

    // --------------------------------------------------
    // UTIL
    // --------------------------------------------------

    @Override
    public boolean exists(String sql, StatementBinder binder)
            throws QueryException {

        connectionManager.readLock();

        boolean result = false;
        Exception error = null;

        try (Connection c = connectionManager.getReadConnection();
             PreparedStatement ps = c.prepareStatement(sql)) {

            binder.bind(ps);
            // This is true only when the first result is a ResultSet that holds at least one row.
            if (ps.execute()) {
                try (ResultSet rs = ps.getResultSet()) {
                    // rs.next() is true when the set has at least one row; result stays false when
                    // execute reports an update count instead of a result set.
                    result = rs.next();
                }
            }

        } catch (Exception e) {
            error = e;
        }

        // Released after the resources close; a bind or execute failure is then reported as a
        // QueryException, not as false.
        connectionManager.readUnlock();

        if (Objects.nonNull(error)) {
            throw new QueryException("Could not query", error, 0);
        }
        return result;
    }
}
