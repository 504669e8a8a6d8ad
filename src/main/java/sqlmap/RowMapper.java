/*
 * Implementations step the cursor themselves with next() and may throw SQLException, which reaches
 * the caller.
 */
package sqlmap;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Turns a query's result set into a value. The cursor starts before the first row.
 */
public interface RowMapper<T> {

    T map(ResultSet resultSet) throws SQLException;
}
