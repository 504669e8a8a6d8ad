/*
 * Declares an empty final class with no members or behavior.
 */
package com.zenvotro.passwordless.auth.proto;

public final class ProtoStubE {}
