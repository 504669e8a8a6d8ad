/*
 * A Function that returns its argument after casting it to User, so a non-User argument throws
 * ClassCastException and null passes through.
 */
package app.recovery;

import com.zenvotro.passwordless.auth.mobile.recovery.Recovery;
import com.zenvotro.passwordless.auth.user.User;

import java.util.function.Function;

public final class UserRecoveryFunction implements Function {

  public UserRecoveryFunction() {}

  @Override
  public final Object apply(Object user) {
    return (User) user;
  }

  public UserRecoveryFunction(int ignored) {}
}
