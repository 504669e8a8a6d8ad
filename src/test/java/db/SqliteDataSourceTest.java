/*
 * Runs the SQLite-backed data source against a database file in a temporary folder, both through
 * its shared QueryExecutor and through Transaction sessions opened from it. Setup creates the
 * users table before each test; the tests check parameter binding, that rolling back to the
 * starting savepoint discards work while closing a session keeps it, and that failed statements
 * raise QueryException without leaving the source busy.
 */
package db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.db.QueryExecutor;
import errors.QueryException;
import sqlmap.RowMapper;
import tx.Transaction;

import java.io.File;
import java.sql.Savepoint;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SqliteDataSourceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Returns the first column of the first row, or -1 when there is no row, so a missing row
     * cannot pass as a count of 0.
     */
    private static final RowMapper<Integer> COUNT = rs -> rs.next() ? rs.getInt(1) : -1;

    private SqliteDataSource source;
    private QueryExecutor executor;

    @Before
    public void createTable() throws Exception {
        // TemporaryFolder gives each test a new file, so the create table below never meets a
        // table left by another test.
        source = new SqliteDataSource(new File(folder.getRoot(), "users.db").getAbsolutePath());
        executor = source.getQueryExecutor();
        executor.execute("create table users (user_id text primary key, salt text)");
    }

    @Test
    public void insertAndSelectWithParameters() throws Exception {
        // updateCount returns the number of rows changed; one insert gives 1.
        assertEquals(1, executor.updateCount("insert into users (user_id, salt) values (?, ?)", st -> {
            st.setString(1, "ann@example.org");
            st.setString(2, "s-ann");
        }));
        executor.updateCount("insert into users (user_id, salt) values (?, ?)", st -> {
            st.setString(1, "bob@example.org");
            st.setString(2, "s-bob");
        });

        // The binder fills the placeholder and the mapper reads the salt column, giving null when
        // no user matches.
        String salt = executor.queryWithParams("select salt from users where user_id = ?",
                st -> st.setString(1, "bob@example.org"), rs -> rs.next() ? rs.getString("salt") : null);
        assertEquals("s-bob", salt);
        assertEquals(Integer.valueOf(2), executor.queryAll("select count(*) from users", COUNT));
    }

    @Test
    public void rolledBackTransactionLeavesNothingAndClosedOneCommits() throws Exception {
        Transaction rolledBack = source.openSession();
        Savepoint start = rolledBack.start();
        rolledBack.executeUpdate("insert into users (user_id, salt) values (?, ?)", st -> {
            st.setString(1, "ann@example.org");
            st.setString(2, "s-ann");
        });
        // The session's own query sees its uncommitted insert as 1 row before the rollback.
        assertEquals(Integer.valueOf(1), rolledBack.queryPrepared("select count(*) from users where user_id = ?",
                st -> st.setString(1, "ann@example.org"), COUNT));
        rolledBack.rollback(start);
        rolledBack.close();
        // Counted through the executor, outside the session: 0 shows the rolled-back insert never
        // reached the file.
        assertEquals(Integer.valueOf(0), executor.queryAll("select count(*) from users", COUNT));

        Transaction committed = source.openSession();
        committed.start();
        committed.execute("insert into users (user_id, salt) values ('bob@example.org', 's-bob')");
        // No commit is called; the count of 1 afterwards shows that closing the session keeps its
        // work.
        committed.close();
        assertEquals(Integer.valueOf(1), executor.queryAll("select count(*) from users", COUNT));
    }

    /**
     * The timeout turns a lock left held by a failed statement into a failure instead of a hang.
     */
    @Test(timeout = 30000)
    public void failedStatementThrowsQueryExceptionAndFreesTheLock() throws Exception {
        assertThrows(QueryException.class, () -> executor.execute("insert into nowhere values (1)"));
        assertThrows(QueryException.class, () -> executor.queryWithParams("select salt from users where",
                st -> { }, COUNT));

        // The executor still answers after both failures, and isBusy false shows the lock was
        // given back.
        assertEquals(Integer.valueOf(0), executor.queryAll("select count(*) from users", COUNT));
        assertEquals(false, source.isBusy());
    }
}
