// Host platform stand-in.
package kd.bos.list;

import kd.bos.entity.datamodel.ListSelectedRow;

public class BillList {
    private ListSelectedRow currentSelectedRowInfo;

    public ListSelectedRow getCurrentSelectedRowInfo() {
        return currentSelectedRowInfo;
    }

    public void setCurrentSelectedRowInfo(ListSelectedRow currentSelectedRowInfo) {
        this.currentSelectedRowInfo = currentSelectedRowInfo;
    }
}
