/*
 * Holds string constants that name services. VAULT_USER and LICENSE equal the two keys
 * GlobalServiceLocator adds to its map when the geolocation response lists no global endpoints.
 */
package com.zenvotro.servicelocator;

/**
 * An class defining the server keys that are used to fetch service end points
 * */
public class ServerKeys {

    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * its static constants.
     */
    private ServerKeys(){}

    public static final String OSTORSERVER = "ostorserver";
    public static final String OMAILSERVER = "omailserver";
    public static final String PASSWORD_VAULT = "passwordserver";
    public static final String FSN = "fsnserverrest";
    public static final String FSN_GATEWAY = "fsngateway";
    public static final String WEBSOCKET = "websocket";
    public static final String KEY_MANAGER = "keymanagerserver";
    public static final String MAILSTORESERVER = "mailstore";
    public static final String NOTIFICATIONSERVER = "notificationserver";
    public static final String CLOUD_SYNC= "cloud-sync";
    public static final String OTP = "otpserver";
    /**
     * This value is the same fallback key that GlobalServiceLocator maps to the Environment
     * geolocation URL.
     */
    public static final String VAULT_USER = "vault-user";
    public static final String FILE_UPLOAD_BASE_URL = "fileuploadserver";
    public static final String INDEXER = "indexserver";
    public static final String ZUNU_SERVER = "zunu-server";
    public static final String MAILER = "mailserver";
    public static final String LICENSE = "license-server";
    public static final String NEW_LICENSE_SERVER = "new-license-server";
    public static final String NEW_WEBSOCKET = "new-websocket";
    public static final String NEW_NOTIFICATION = "new-notificationserver";

}
