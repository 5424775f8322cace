// Host platform stand-in.
package kd.bos.entity.botp;

import java.util.ArrayList;
import java.util.List;

public class CRCondition {
    public List<FilterRow> filterRows = new ArrayList<>();

    public static class FilterRow {
        public String fieldName;
        public String compareType;
        public String value;
    }
}
