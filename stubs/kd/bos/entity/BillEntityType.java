// Host platform stand-in.
package kd.bos.entity;

public class BillEntityType {
}
