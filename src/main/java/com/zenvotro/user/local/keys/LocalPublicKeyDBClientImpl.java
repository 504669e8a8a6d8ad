/*
 * Stores each user's RSA public key as a JSON string in a table whose name is given at
 * construction, using the connection manager's QueryExecutor. Every method builds its SQL by
 * joining the table name with placeholders, binds values through the statement callback, and runs
 * the query with supplyAsync on the common pool. A QueryException is wrapped in a
 * RuntimeException, which fails the returned future. Writes encode the key to JSON before the task
 * starts, and get decodes it back through getKeyData.
 */
package com.zenvotro.user.local.keys;

import app.db.QueryExecutor;

import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.restclient.exceptions.NotExistException;
import com.zenvotro.user.local.db.DatabaseException;
import com.zenvotro.util.json.Json;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;
import errors.QueryException;

public class LocalPublicKeyDBClientImpl implements LocalPublicKeyDBClient {

  private final QueryExecutor queryExecutor;
  private final Json json = Json.create();
  private final String tableName;

  public LocalPublicKeyDBClientImpl(String tableName, ConnectionManager connectionManager) {
    this.queryExecutor = connectionManager.getQueryExecutor();
    this.tableName = tableName;
  }

  /**
   * Reads only the first row of the result. An empty result throws NotExistException, which fails
   * the get future. An SQLException while reading becomes DatabaseException.
   */
  private RSAKey getKeyData(ResultSet rs) {
    try {
      if (!rs.next()) {
        throw new NotExistException("data doesn't exist", "key does not exist for user");
      }

      // Expects the key column to hold the JSON written by insert, update or upsert.
      String keyJson = rs.getString("key");
      return json.decode(keyJson, RSAKey.class);
    } catch (SQLException e) {
      throw new DatabaseException("could not fetch encrypted data", e);
    }
  }

  @Override
  public CompletableFuture<Integer> delete(String userID) {
    // Returns the number of rows removed, so 0 means no key was stored for that user rather than
    // an error.
    String query = "delete from " + tableName + " where user_id = ?";
    return CompletableFuture.supplyAsync(
        () -> {
          try {
            return queryExecutor.updateCount(query, statement -> statement.setString(1, userID));
          } catch (QueryException e) {
            throw new RuntimeException("Could not delete key", e);
          }
        });
  }

  @Override
  public CompletableFuture<RSAKey> get(String userID) {
    String query = "select key from " + tableName + " where user_id = ?";
    return CompletableFuture.supplyAsync(
            () -> {
              try {
                return queryExecutor.queryRow(
                    query, statement -> statement.setString(1, userID), this::getKeyData);
              } catch (QueryException e) {
                // Callers joining the future see this exception as the cause of a
                // CompletionException.
                throw new RuntimeException("could not fetch key", e);
              }
            });
  }

  @Override
  public CompletableFuture<Integer> insert(String userID, RSAKey key) {
    String query = "insert into " + tableName + " (user_id, key) values(?, ?)";
    // Encoding happens on the calling thread, so an encoding error is thrown straight to the
    // caller instead of failing the future.
    String keyJson = json.encode(key);
    return CompletableFuture.supplyAsync(
        () -> {
          try {
            return queryExecutor.updateCount(
                query,
                statement -> {
                  statement.setString(1, userID);
                  statement.setString(2, keyJson);
                });
          } catch (QueryException e) {
            throw new RuntimeException("could not insert key", e);
          }
        });
  }

  @Override
  public CompletableFuture<Integer> update(String userID, RSAKey key) {
    // Changes only an existing row. For a user with no stored key, the count is 0 and nothing is
    // written.
    String query = "update " + tableName + " set key = ? where user_id = ?";
    String keyJson = json.encode(key);
    return CompletableFuture.supplyAsync(
        () -> {
          try {
            return queryExecutor.updateCount(query, statement -> {
              statement.setString(1, keyJson);
              statement.setString(2, userID);
            });
          } catch (QueryException e) {
            throw new RuntimeException("could not update key", e);
          }
        });
  }

  @Override
  public CompletableFuture<Integer> upsert(String userID, RSAKey key) {
    // If the user_id already exists, the conflict clause overwrites key with the incoming value
    // (excluded.key), so the call works for new and existing users alike. This clause needs a
    // unique constraint on user_id.
    String query =
        "insert into "
            + tableName
            + " (user_id, key) values(?, ?) on conflict(user_id) do update set key = excluded.key";
    String keyJson = json.encode(key);
    return CompletableFuture.supplyAsync(() -> {
      try {
        return queryExecutor.updateCount(query, statement -> {
          statement.setString(1, userID);
          statement.setString(2, keyJson);
        });
      } catch (QueryException e) {
        throw new RuntimeException("could not upsert key", e);
      }
    });
  }
}
