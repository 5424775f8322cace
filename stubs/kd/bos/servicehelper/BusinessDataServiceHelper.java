// Host platform stand-in: an in-memory store.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {
    public static final Map<String, List<DynamicObject>> STORE = new HashMap<>();

    public static void save(String entityName, DynamicObject... objects) {
        STORE.computeIfAbsent(entityName, k -> new ArrayList<>()).addAll(Arrays.asList(objects));
    }

    /**
     * Ignores selectProperties and returns the stored objects with all their fields; the platform
     * loads only the selected fields.
     */
    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        return STORE.getOrDefault(entityName, new ArrayList<>()).stream()
                .filter(o -> Arrays.stream(filters).allMatch(f -> f.test(o))).toArray(DynamicObject[]::new);
    }

    public static DynamicObject loadSingle(String entityName, String selectProperties, QFilter[] filters) {
        DynamicObject[] found = load(entityName, selectProperties, filters);
        return found.length == 0 ? null : found[0];
    }

    public static DynamicObject loadSingle(String entityName, QFilter[] filters) {
        return loadSingle(entityName, "", filters);
    }
}
