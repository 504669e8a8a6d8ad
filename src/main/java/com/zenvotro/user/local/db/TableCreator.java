/*
 * Runs DDL statements in the given order through the query executor taken from a
 * ConnectionManager, wrapping any failure in a DatabaseException.
 */
package com.zenvotro.user.local.db;

import app.db.QueryExecutor;

import connection.ConnectionManager;

public class TableCreator {

    private final QueryExecutor queryExecutor;

    public TableCreator(ConnectionManager connectionManger) {
        this.queryExecutor = connectionManger.getQueryExecutor();
    }

    public void createTable(String... sqls) {
        try {
            // Statements run one by one with no rollback, so tables created before a failing
            // statement remain.
            for (String sql : sqls) {
                queryExecutor.execute(sql);
            }
        } catch (Exception e) {
            throw new DatabaseException("Could not create table", e);
        }
    }
}
