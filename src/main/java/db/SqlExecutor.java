/*
 * Runs SQL through a ConnectionManager, opening a fresh connection for each call and holding one
 * of the manager's locks for the whole call. The plain queries take the read lock and use the
 * configured connection. The other methods take the write lock, use a manual-commit connection and
 * commit once the work succeeds. Each method stores any Exception it catches, closes the
 * connection, then releases its lock, and only after that rethrows the stored Exception wrapped in
 * a QueryException with code 0; otherwise it returns its result.
 */
package db;

import app.db.QueryExecutor;
import sqlmap.RowMapper;
import errors.QueryException;
import connection.ConnectionManager;
import statement.StatementBinder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Objects;

public class SqlExecutor implements QueryExecutor{
    /**
     * Supplies both the connections and the locks; each method pairs its lock call with the
     * matching release on this same object.
     */
    public final ConnectionManager source;

    public SqlExecutor(ConnectionManager source) {
        this.source = source;
    }

    @Override
    public <T> T queryValue(String sql, RowMapper<T> mapper) throws QueryException {
        // The ResultSet is nested inside the statement's try, so it closes before the statement
        // and connection; the mapper must finish with the rows inside map, since the set is closed
        // once map returns.
        this.source.readLock();
        T result = null;
        Exception ex = null;
        try (Connection con  = this.source.openConfiguredConnection();
             Statement statement = con.createStatement();) {
            try(ResultSet resultSet = statement.executeQuery(sql)) {
                result = mapper.map(resultSet);
            }
        } catch (Exception e) {
            // Catching instead of throwing lets the read lock below be released on any Exception,
            // including a failure to open the connection.
            ex = e;
        }
        this.source.releaseReadLock();
        if (Objects.nonNull(ex)) {
            throw new QueryException("Could not query", ex, 0);
        }
        return result;
    }

    @Override
    public <T> T queryWithParams(String sql, StatementBinder statementBinder, RowMapper<T> mapper) throws QueryException {
        this.source.readLock();
        T result = null;
        Exception ex = null;
        try (Connection con  = this.source.openConfiguredConnection();
             PreparedStatement statement = con.prepareStatement(sql);) {
            // The binder fills in the statement's parameters before execution; an exception from
            // it is handled like a query failure.
            statementBinder.bind(statement);
            try(ResultSet resultSet = statement.executeQuery()) {
                result = mapper.map(resultSet);
            }
        } catch (Exception e) {
            ex = e;
        }
        this.source.releaseReadLock();
        if (Objects.nonNull(ex)) {
            throw new QueryException("Could not query", ex, 0);
        }
        return result;
    }

    @Override
    public <T> T queryRow(String sql, StatementBinder statementBinder, RowMapper<T> mapper) throws QueryException {
        // Unlike the read methods, this query takes the write lock and a manual-commit connection,
        // so it runs exclusively and its work is committed after the mapper returns.
        this.source.writeLock();
        Connection con = null;
        T result = null;
        Exception ex = null;
        try {
            con  = this.source.openConnection();
            try(PreparedStatement statement = con.prepareStatement(sql)) {
                statementBinder.bind(statement);
                try(ResultSet resultSet = statement.executeQuery()) {
                    result = mapper.map(resultSet);
                    // Commit runs only if mapping succeeded; if the mapper throws, nothing is
                    // committed before the connection is closed.
                    con.commit();
                }
            } catch (Exception e) {
                ex = e;
            }
            if(Objects.nonNull(ex)) {
                // Rethrowing hands the stored failure to the outer catch, so the finally block
                // still closes the connection before the lock is released.
                throw ex;
            }
        } catch (Exception e) {
            ex = e;
        } finally {
            if(Objects.nonNull(con)) {
                try{
                    con.close();
                } catch (Exception e) {
                    // A failure while closing replaces any earlier exception held in ex, so the
                    // QueryException then carries the close failure as its cause.
                    ex = e;
                }
            }
        }
        this.source.releaseWriteLock();
        if (Objects.nonNull(ex)) {
            throw new QueryException("Could not execute query", ex, 0);
        }
        return result;
    }

    @Override
    public int[] queryIntArray(String sql, StatementBinder statementBinder) throws QueryException {
        // Starts empty so there is a value before the batch runs; on any failure the method throws
        // instead of returning it.
        int[] result = new int[0];
        this.source.writeLock();
        Exception ex = null;
        try {
            Connection con  = this.source.openConnection();
            try(PreparedStatement statement = con.prepareStatement(sql)) {
                statementBinder.bind(statement);
                // executeBatch sends only entries added with addBatch, so the binder is expected
                // to add them; the array holds one update count per entry, in the order they were
                // added.
                result = statement.executeBatch();
                con.commit();
            } catch (Exception e) {
                ex = e;
            }
            if(Objects.nonNull(con)) {
                try{
                    con.close();
                } catch (Exception e) {
                    ex = e;
                }
            }
            if (Objects.nonNull(ex)) {
                throw ex;
            }
        } catch (Exception e) {
            ex = e;
        }
        this.source.releaseWriteLock();
        if (Objects.nonNull(ex)) {
            throw new QueryException("Could not execute query", ex, 0);
        }
        return result;
    }

    @Override
    public int execute(String sql) throws QueryException {
        this.source.writeLock();
        int modified = 0;
        Exception ex = null;
        try {
            Connection  con  = this.source.openConnection();
            try {
                Statement statement = con.createStatement();
                try {
                    // executeUpdate returns the affected row count, or 0 for statements that
                    // return nothing, such as DDL.
                    modified = statement.executeUpdate(sql);
                    con.commit();
                } catch (Exception e) {
                    ex = e;
                }
                if(Objects.nonNull(statement)) {
                    try{
                        statement.close();
                    } catch (Exception e) {
                        ex = e;
                    }
                }
                // A statement or close failure is rethrown into the surrounding catch, which keeps
                // it in ex so the connection is still closed below.
                if (Objects.nonNull(ex)) {
                    throw ex;
                }
                ex = null;
            } catch (Exception e) {
                ex = e;
            }
            if(Objects.nonNull(con)) {
                try{
                    con.close();
                } catch (Exception e) {
                    ex = e;
                }
            }
            if (Objects.nonNull(ex)) {
                throw ex;
            }
        } catch (Exception e) {
            ex = e;
        }
        this.source.releaseWriteLock();
        if (Objects.nonNull(ex)) {
            throw new QueryException("Could not execute query", ex, 0);
        }
        return modified;
    }

    @Override
    public int updateCount(String sql, StatementBinder statementBinder) throws QueryException {
        this.source.writeLock();
        int modified = 0;
        Exception ex = null;
        try {
            Connection  con  = this.source.openConnection();
            try {
                PreparedStatement statement = con.prepareStatement(sql);
                try {
                    // Binding runs inside this try, so a binding failure skips the update and the
                    // commit but still closes the statement and the connection.
                    statementBinder.bind(statement);
                    modified = statement.executeUpdate();
                    con.commit();
                } catch (Exception e) {
                    ex = e;
                }
                if(Objects.nonNull(statement)) {
                    try{
                        statement.close();
                    } catch (Exception e) {
                        ex = e;
                    }
                }
                if (Objects.nonNull(ex)) {
                    throw ex;
                }
                ex = null;
            } catch (Exception e) {
                ex = e;
            }
            if(Objects.nonNull(con)) {
                try{
                    con.close();
                } catch (Exception e) {
                    ex = e;
                }
            }
            if (Objects.nonNull(ex)) {
                throw ex;
            }
        } catch (Exception e) {
            ex = e;
        }
        this.source.releaseWriteLock();
        if (Objects.nonNull(ex)) {
            throw new QueryException("Could not execute query", ex, 0);
        }
        return modified;
    }

    @Override
    public <T> T queryAll(String sql, RowMapper<T> mapper) throws QueryException {
        // Like queryRow, this query runs under the write lock on a manual-commit connection and
        // commits after the mapper returns.
        this.source.writeLock();
        Connection con = null;
        T result = null;
        Exception ex = null;
        try {
            con  = this.source.openConnection();
            try(Statement statement = con.createStatement()) {
                try(ResultSet resultSet = statement.executeQuery(sql)) {
                    result = mapper.map(resultSet);
                    con.commit();
                }
            } catch (Exception e) {
                ex = e;
            }
            if(Objects.nonNull(ex)) {
                throw ex;
            }
        } catch (Exception e) {
            ex = e;
        } finally {
            if(Objects.nonNull(con)) {
                try{
                    con.close();
                } catch (Exception e) {
                    ex = e;
                }
            }
        }
        this.source.releaseWriteLock();
        if (Objects.nonNull(ex)) {
            throw new QueryException("Could not execute query", ex, 0);
        }
        return result;
    }

    @Override
    public boolean exists(String sql, StatementBinder statementBinder) throws QueryException {
        // Uses the read lock and the configured connection, like the other plain queries.
        this.source.readLock();
        boolean result = false;
        Exception ex = null;
        try (Connection con  = this.source.openConfiguredConnection();
             PreparedStatement statement = con.prepareStatement(sql);) {
            statementBinder.bind(statement);
            // True only when the query returns at least one row.
            try(ResultSet resultSet = statement.executeQuery()) {
                result = resultSet.next();
            }
        } catch (Exception e) {
            ex = e;
        }
        this.source.releaseReadLock();
        if (Objects.nonNull(ex)) {
            throw new QueryException("Could not query", ex, 0);
        }
        return result;
    }
}
