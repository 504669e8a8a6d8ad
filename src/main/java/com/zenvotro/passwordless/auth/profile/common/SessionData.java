/*
 * Lombok data holder for a single session identifier, with generated accessors, equality and both
 * constructors.
 */
package com.zenvotro.passwordless.auth.profile.common;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Represents session data.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SessionData {

    private String sessionId; // Session ID
}
