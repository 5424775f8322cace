// Host platform stand-in: an "=" filter on in-memory records; a field the record lacks fails.
package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {
    private final String property;
    private final Object value;
    private final List<QFilter> ors = new ArrayList<>();

    /**
     * Ignores cp, so every filter tests string equality; the platform's QFilter applies the given
     * operator.
     */
    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.value = value;
    }

    public QFilter or(String property, String cp, Object value) {
        ors.add(new QFilter(property, cp, value));
        return this;
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    public boolean test(DynamicObject row) {
        Object fieldValue = row.get(property);
        if (fieldValue instanceof DynamicObject)
            fieldValue = ((DynamicObject) fieldValue).get("id");
        boolean matched = String.valueOf(fieldValue).equals(String.valueOf(value));
        for (QFilter f : ors)
            matched |= f.test(row);
        return matched;
    }
}
