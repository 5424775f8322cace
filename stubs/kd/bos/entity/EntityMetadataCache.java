// Host platform stand-in.
package kd.bos.entity;

public class EntityMetadataCache {
    /**
     * Returns an empty type for any name; the platform loads that entity's metadata.
     */
    public static BillEntityType getDataEntityType(String entityName) {
        return new BillEntityType();
    }
}
