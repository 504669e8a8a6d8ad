/*
 * Implements EncryptedDataDBClient over one table given at construction, whose user_id, data and
 * iv columns hold each user's encrypted record. Each method builds its SQL by concatenating the
 * table name, then runs it in an async task through a QueryExecutor from the ConnectionManager,
 * binding id and payload as prepared-statement parameters. Row mappers read the single result row
 * from a ResultSet. Every QueryException or mapping failure is rethrown as a DatabaseException,
 * which callers receive wrapped in the future's CompletionException.
 */
package com.zenvotro.user.local.dbclient;

import app.db.QueryExecutor;

import com.zenvotro.user.common.EncryptedData;
import com.zenvotro.user.local.db.DatabaseException;

import errors.QueryException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class EncryptedDataDBClientImpl implements EncryptedDataDBClient {

    /**
     * Concatenated directly into every query, so it must name a table with the user_id, data and
     * iv layout, such as a TableNames constant other than PUBLIC_KEYS.
     */
    private final String tableName;

    private final QueryExecutor queryExecutor;

    public EncryptedDataDBClientImpl(ConnectionManager conManager, String tableName) {
        this.queryExecutor = conManager.getQueryExecutor();
        this.tableName = tableName;
    }

    /**
     * Reads column 1 of the first row as an int, which fits select count(*). A result with no rows
     * raises "Invalid Query", and the catch below then wraps that again as a row-count failure.
     */
    private int getCount(ResultSet rs) {
        try {
            if(rs.next()) {
                return rs.getInt(1);
            } else {
                throw new DatabaseException("Invalid Query");
            }
        } catch (Exception e) {
            throw new DatabaseException("could not fetch row count data", e);
        }
    }

    /**
     * Turns a count(*) result into presence; since user_id is the primary key the count is 0 or 1,
     * giving false or true.
     */
    private boolean checkRowCount(ResultSet rs) {
        return getCount(rs) > 0;
    }
    
    /**
     * Maps the first row to EncryptedData, or returns null when no row matched, so get completes
     * with null for an unknown id rather than failing.
     */
    private EncryptedData getEncryptedData(ResultSet rs) {
        try {
            if (rs.next()) {
                String data = rs.getString("data");
                String iv = rs.getString("iv");
                return new EncryptedData(data, iv);
            }
            return null;
        } catch (SQLException e) {
            throw new DatabaseException("could not fetch encrypted data", e);
        }
    }

    /**
     * Returns the user_id of the first row, or null when the table is empty.
     */
    private String getUser(ResultSet rs) {
        try {
            if (rs.next()) { 
                return rs.getString("user_id");
            } 
            return null;
        } catch (Exception e) {
            throw new DatabaseException("Could not parse user id", e);
        }
    }

    @Override
    public CompletableFuture<Integer> insert(String id, EncryptedData encryptedData) {
        // A second insert for an id that already has a row fails on the user_id primary key;
        // upsert replaces the existing record instead.
        String insertQuery = "insert into " + tableName + " (user_id, data, iv) values (?, ?, ?)";

        return CompletableFuture.supplyAsync(() -> {
            try {
                return queryExecutor.updateCount(insertQuery, (PreparedStatement pst) -> {
                    pst.setString(1,id);
                    pst.setString(2, encryptedData.getData());
                    pst.setString(3, encryptedData.getIv());
                });
            } catch (QueryException e) {
                throw new DatabaseException("Could not insert data", e);
            }
        });
    }

    @Override
    public CompletableFuture<Integer> update(String id, EncryptedData encryptedData) {
        // Affects at most one row because user_id is unique, so a result of 0 means no record
        // exists for id and nothing was written.
        String updateQuery = "update " + tableName + " set data = ?, iv = ? where user_id = ?";

        return CompletableFuture.supplyAsync(() -> {
            try {
                return queryExecutor.updateCount(updateQuery, (PreparedStatement pst) -> {
                    pst.setString(1, encryptedData.getData());
                    pst.setString(2, encryptedData.getIv());
                    pst.setString(3, id);
                });
            } catch (QueryException e) {
                throw new DatabaseException("Could not perform update opertaion on " + tableName, e);
            }
        });
    }

    @Override
    public CompletableFuture<Integer> upsert(String id, EncryptedData encryptedData) {
        // SQLite's on conflict clause inserts a new row or, when user_id already exists,
        // overwrites data and iv with the values from excluded, the row that was being inserted.
        String upsertQuery = "insert into " + tableName + " (user_id, data, iv) values (?, ?, ?) " +
                "on conflict(user_id) do update set data = excluded.data, iv = excluded.iv";

        return CompletableFuture.supplyAsync(() -> {
            try {
                return queryExecutor.updateCount(upsertQuery, (PreparedStatement pst) -> {
                    pst.setString(1, id);
                    pst.setString(2, encryptedData.getData());
                    pst.setString(3, encryptedData.getIv());
                });
            } catch (QueryException e) {
                throw new DatabaseException("Could not upsert data", e);
            }
        });
    }

    @Override
    public CompletableFuture<EncryptedData> get(String id) {
        String getQuery = "select user_id, data, iv from " + tableName + " where user_id = ?";

        return CompletableFuture.supplyAsync(() -> {
            try {
                return queryExecutor.queryRow(getQuery, (PreparedStatement pst) -> pst.setString(1, id), (ResultSet rs) -> getEncryptedData(rs));
            } catch (QueryException e) {
                throw new DatabaseException("Could not retrieve data", e);
            }
        });
    }

    @Override
    public CompletableFuture<Boolean> exists(String id) {

        String existsQuery = "select count(*) from " + tableName + " where user_id = ?";

        return CompletableFuture.supplyAsync(() -> {
            try {
                return queryExecutor.queryRow(existsQuery, (PreparedStatement pst) -> pst.setString(1, id), (ResultSet rs) -> checkRowCount(rs));
            } catch (QueryException e) {
                throw new DatabaseException("Could not fetch data " + tableName, e);
            }
        });
    }

    @Override
    public CompletableFuture<String> getFirst() {
        // Without an order by clause SQLite may return any row, so this yields some stored
        // user_id, not necessarily the earliest.
        String getFirstQuery = "select user_id from " + tableName + " limit 1";

        return CompletableFuture.supplyAsync(() -> {
                try {
                    return queryExecutor.queryAll(getFirstQuery, (ResultSet rs) ->  getUser(rs));
                } catch (QueryException e) {
                    throw new DatabaseException("Could not fetch data " + tableName, e);
                }
        });
    }

    @Override
    public CompletableFuture<Integer> delete(String id) {
        String deleteQuery = "delete from " + tableName + " where user_id = ?";

        return CompletableFuture.supplyAsync(() -> {
           try {
               // Returns the number of rows deleted, which is 0 when no record exists for id.
               return queryExecutor.updateCount(deleteQuery, (PreparedStatement pst) -> pst.setString(1, id));
           } catch (QueryException e) {
               throw new DatabaseException("Could not delete " + tableName + " data", e);
           }
        });
    }

    @Override
    public CompletableFuture<Integer> getRecordCount() {

        String recordCountQuery = "select count(*) from " + tableName;

        return CompletableFuture.supplyAsync(() -> {
            try {
                // count(*) over an empty table still returns one row holding 0, so getCount's
                // no-row error is not reached here.
                return queryExecutor.queryAll(recordCountQuery, rs -> getCount(rs));
            } catch (QueryException e) {
                throw new DatabaseException("Could not fetch data " + tableName, e);
            }
        });
    }
}
