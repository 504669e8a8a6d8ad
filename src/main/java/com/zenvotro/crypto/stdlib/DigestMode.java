/*
 * Lists the digest algorithms DigestComputation can select; each constant's name() is its lookup
 * key.
 */
package com.zenvotro.crypto.stdlib;

public enum DigestMode { SHA1, SHA256, SHA512 }
