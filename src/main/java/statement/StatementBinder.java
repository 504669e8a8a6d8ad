package statement;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A strategy for binding parameters to a {@link PreparedStatement}.
 */
public interface StatementBinder {

  /**
   * Binds values to the given prepared statement.
   *
   * @param statement The prepared statement to set the parameters of.
   * @throws SQLException If any of the parameters fail to be set for some reason.
   */
  void bind(PreparedStatement statement) throws SQLException;
}
