// Helper library replacement.
package kd.tmc.fbp.common.util;

import java.util.Collection;

public class EmptyUtil {
    public static boolean isEmpty(Object o) {
        return o == null || o instanceof CharSequence && ((CharSequence) o).length() == 0
                || o instanceof Collection && ((Collection<?>) o).isEmpty()
                || o instanceof Object[] && ((Object[]) o).length == 0;
    }

    public static boolean isNoEmpty(Object o) {
        return !isEmpty(o);
    }
}
