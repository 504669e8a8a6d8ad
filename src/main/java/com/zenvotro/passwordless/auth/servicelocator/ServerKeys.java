/*
 * Holds the string keys used to pick server URLs out of a name-keyed map, as NewUserAuthenticator
 * does with USER_SERVER on context.getUrls(). The values are compared as exact map keys, so each
 * must match the stored name character for character, including the mix of hyphenated and
 * unhyphenated forms.
 */
package com.zenvotro.passwordless.auth.servicelocator;

public class ServerKeys {
  /**
   * The private constructor blocks instantiation, so the class only serves as a namespace for
   * constants.
   */
  private ServerKeys() {}
  public static final String USER_SERVER = "user-server";
  /** otp verification */
  public static final String OTP = "otpserver";
  /** key management */
  public static final String KEY_MANAGER = "keymanagerserver";
  /** password vault */
  public static final String PASSWORD_VAULT = "passwordserver";
  /** cloud sync */
  public static final String CLOUD_SYNC = "cloud-sync";
  /** license server */
  public static final String LICENSE = "license-server";

  /**
   * This is a separate key from LICENSE, and the two values differ, so each one looks up its own
   * map entry.
   */
  public static final String NEW_LICENSE_SERVER = "newlicenseserver";
  public static final String VAULT_USER = "vault-user";
  /** email */
  public static final String MAILER = "mailserver";
  /** file upload */
  public static final String FILE_UPLOAD_BASE_URL = "fileuploadserver";
  /** notification server */
  public static final String NOTIFICATIONSERVER = "notificationserver";
  /** websocket */
  public static final String WEBSOCKET = "websocket";
  /** indexer */
  public static final String INDEXER = "indexserver";
  /** fsn rest */
  public static final String FSN = "fsnserverrest";
  /** fsn gateway */
  public static final String FSN_GATEWAY = "fsngateway";
  public static final String ZUNU_SERVER = "zunu-server";
  /** pwl websocket */
  public static final String PWL_WS_SERVER = "exchange-ws-server";
  /** new websocket */
  public static final String NEW_WEBSOCKET = "new-websocket";
  /** new notification server */
  public static final String NEW_NOTIFICATION = "new-notificationserver";
  /**
   * These keys have no description, so go only by their literal values when matching entries.
   */
  public static final String MAILSTORESERVER = "mailstore";
  public static final String OMAILSERVER = "omailserver";
  public static final String OSTORSERVER = "ostorserver";
}
