/*
 * Deployment environment; AppIdMapper treats DEVELOPMENT specially, anything else as production.
 */
package com.zenvotro.passwordless.auth.authcommon;

public enum Env {
  PRODUCTION,
  DEVELOPMENT
}
