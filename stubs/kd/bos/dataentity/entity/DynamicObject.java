// Host platform stand-in.
package kd.bos.dataentity.entity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DynamicObject {
    private final Map<String, Object> values = new HashMap<>();

    public DynamicObject set(String name, Object value) {
        values.put(name, value);
        return this;
    }

    public Object get(String name) {
        if (!values.containsKey(name))
            throw new IllegalArgumentException(name);
        return values.get(name);
    }

    public long getLong(String name) {
        return ((Number) get(name)).longValue();
    }

    public Date getDate(String name) {
        return (Date) get(name);
    }

    public String getString(String name) {
        return (String) get(name);
    }

    public DynamicObject getDynamicObject(String name) {
        return (DynamicObject) get(name);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        return (DynamicObjectCollection) get(name);
    }
}
