/*
 * Holds the SQLite DDL for the local user tables. Six of the seven tables share one shape: a text
 * user_id primary key with a data and iv text pair, so each user has at most one encrypted record
 * per table. Every statement uses "if not exists", so running them again on an existing database
 * changes nothing.
 */
package com.zenvotro.user.local.db;

public class LocalSchema {

    public static String CREATE_TABLE_USER_KEYS = "create table if not exists user_keys(" +
            "user_id text not null primary key, " +
            "data text not null, " +
            "iv text not null)";

    public static String CREATE_TABLE_USER_PROFILES = "create table if not exists user_profiles(" +
            "user_id text not null primary key, " +
            "data text not null, " +
            "iv text not null)";

    public static String CREATE_TABLE_SALT = "create table if not exists user_salt(" +
            "user_id text not null primary key, " +
            "data text not null, " +
            "iv text not null)";

    public static String CREATE_TABLE_LICENSE = "create table if not exists user_license(" +
            "user_id text not null primary key, " +
            "data text not null, " +
            "iv text not null)";

    /**
     * Unlike the other tables, this one stores a single plain key column with no data or iv, so it
     * cannot be read through the data and iv columns that EncryptedDataDBClientImpl queries.
     */
    public static String CREATE_PUBLIC_KEY = "create table if not exists user_public_keys(" +
            "user_id text not null primary key, " +
            "key text not null)";

    public static String CREATE_TOKEN = "create table if not exists user_tokens(" +
            "user_id text not null primary key, " +
            "data text not null, " +
            "iv text not null)";

    public static String CREATE_URLS= "create table if not exists urls(" +
            "user_id text not null primary key, " +
            "data text not null, " +
            "iv text not null)";
}
