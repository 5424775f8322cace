// Host platform stand-in.
package kd.bos.service.botp.convert;

import kd.bos.entity.BillEntityType;

public class ConvertContext {
    /**
     * Keeps nothing, unlike the platform setter.
     */
    public void setSourceMainType(BillEntityType sourceMainType) {
    }
}
