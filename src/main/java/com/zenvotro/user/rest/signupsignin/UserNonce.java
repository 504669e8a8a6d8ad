package com.zenvotro.user.rest.signupsignin;

/**
 * The nonce the server hands out with a user's data. No caller reads its fields; the JSON
 * reader ignores what it carries.
 */
public class UserNonce {
}
