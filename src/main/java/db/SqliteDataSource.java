/*
 * Connects to a SQLite database through the JDBC driver and hands out two kinds of connection: a
 * read-only one for plain queries and a manual-commit one for writes and sessions. All locking is
 * delegated to one ReaderWriterLock, which the executor and transactions share.
 */
package db;

import tx.Transaction;
import strings.MessageFormats;
import app.db.QueryExecutor;
import errors.QueryException;
import connection.ConnectionManager;
import locking.ReadWriteLock;

import java.sql.Connection;
import java.sql.DriverManager;

import org.sqlite.SQLiteConfig;

public class SqliteDataSource implements ConnectionManager{
    public static final String SQLITE_URL_PREFIX = "jdbc:sqlite:";
    public static final String DRIVER_CLASS = "org.sqlite.JDBC";

    public final String url;
    public final ReadWriteLock lock;
    public final SQLiteConfig config;
    public final QueryExecutor executor;

    public SqliteDataSource(String url) {
        // SqlExecutor's constructor only keeps this reference, so nothing runs before the fields
        // below are assigned.
        this.executor = new SqlExecutor(this);
        this.url = MessageFormats.format(SQLITE_URL_PREFIX, url);
        // The lock is labelled with the raw url argument, which ReaderWriterLock shortens to its
        // file name for logging.
        this.lock = new ReaderWriterLock(url);
        this.config = new SQLiteConfig();
        // Read-only applies only to connections from openConfiguredConnection, since
        // openConnection does not pass this config.
        this.config.setReadOnly(true);
    }

    @Override
    public boolean isBusy() {
        return this.lock.isBusy();
    }

    @Override
    public Transaction openSession() throws QueryException {
        return new JdbcTransaction(this.openConnection(), this.lock);
    }

    @Override
    public QueryExecutor getQueryExecutor() {
        return this.executor;
    }



    @Override
    public void releaseWriteLock() {
        this.lock.releaseWriteLock();
    }

    @Override
    public Connection openConfiguredConnection() throws QueryException {
        Connection c;
        try {
            // Loading the driver class lets it register with DriverManager before getConnection
            // looks up a driver for the jdbc:sqlite: url.
            Class.forName(DRIVER_CLASS);
        } catch (Exception e) {
            throw new QueryException("Could not get connection", e, 0);
        }
        try {
            c = DriverManager.getConnection(this.url, this.config.toProperties());
        } catch (Exception e) {
            throw new QueryException("Could not get connection", e, 0);
        }
        return c;
    }

    @Override
    public Connection openConnection() throws QueryException {
        Connection c;
        try {
            Class.forName(DRIVER_CLASS);
        } catch (Exception e) {
            throw new QueryException("Could not get connection", e, 0);
        }
        try {
            c = DriverManager.getConnection(this.url);
            // With auto-commit off, changes persist only when a caller commits, as the write
            // methods of SqlExecutor do.
            c.setAutoCommit(false);
        } catch (Exception e) {
            throw new QueryException("Could not get connection", e, 0);
        }
        return c;
    }

    @Override
    public void releaseReadLock() {
        this.lock.releaseReadLock();
    }

    @Override
    public void readLock() {
        this.lock.readLock();
    }

    @Override
    public void writeLock() {
        this.lock.writeLock();
    }
}
