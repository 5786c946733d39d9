/*
 * Builds a parenthesised SQL IN list of quoted string literals from a list or a set; both public
 * methods share one joiner.
 */
package app.cache.util;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class SqlUtils {

    /**
     * ["a", "b"] gives "('a','b')", each value a quoted SQL literal.
     */
    public static String toSqlList(List<String> values) {
        return join(values);
    }

    public static String toSqlSetList(Set<String> values) {
        return join(values);
    }

    private static String join(Collection<String> values) {
        StringBuilder sql = new StringBuilder("(");
        for (String value : values) {
            // A length above 1 means a value already follows the opening parenthesis, so a comma
            // goes first; an empty collection gives "()".
            if (sql.length() > 1) {
                sql.append(',');
            }
            // Doubling single quotes keeps a value whole: it's becomes 'it''s'.
            sql.append('\'').append(value.replace("'", "''")).append('\'');
        }
        return sql.append(')').toString();
    }
}
