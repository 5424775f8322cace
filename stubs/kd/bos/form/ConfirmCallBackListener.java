// Host platform stand-in.
package kd.bos.form;

import kd.bos.list.plugin.AbstractListPlugin;

public class ConfirmCallBackListener {
    public final String callBackId;
    public final AbstractListPlugin plugin;

    public ConfirmCallBackListener(String callBackId, AbstractListPlugin plugin) {
        this.callBackId = callBackId;
        this.plugin = plugin;
    }
}
