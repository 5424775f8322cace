// Host platform stand-in: the list view; it records and prints what it shows.
package kd.bos.form;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import kd.bos.dataentity.OperateOption;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.filter.FilterColumn;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.FilterContainerInitArgs;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.operate.AbstractOperate;
import kd.bos.list.BillList;
import kd.bos.list.plugin.AbstractListPlugin;

public class ListView implements IFormView {
    public final List<String> shown = new ArrayList<>();
    public final List<FilterColumn> filterColumns = new ArrayList<>();
    private final BillList billList = new BillList();
    private final AbstractListPlugin plugin;
    private ConfirmCallBackListener listener;

    public ListView(String formId) throws Exception {
        Map<?, ?> form = new Gson().fromJson(new InputStreamReader(
                ListView.class.getResourceAsStream("/" + formId + ".json"), "UTF-8"), Map.class);
        plugin = (AbstractListPlugin) Class.forName((String) form.get("plugin")).getDeclaredConstructor().newInstance();
        plugin.setView(this);
        ((Map<?, ?>) form.get("commonFilterColumns"))
                .forEach((field, value) -> filterColumns.add(new FilterColumn((String) field, (String) value)));
        plugin.filterContainerInit(new FilterContainerInitArgs(filterColumns));
    }

    public void selectRow(Object primaryKeyValue) {
        billList.setCurrentSelectedRowInfo(primaryKeyValue == null ? null : new ListSelectedRow(primaryKeyValue));
    }

    public void click(String operateKey) {
        invokeOperation(operateKey, OperateOption.create());
    }

    public void answer(MessageBoxResult result) {
        listener.plugin.confirmCallBack(new MessageBoxClosedEvent(listener.callBackId, result));
    }

    private void show(String text) {
        shown.add(text);
        System.out.println(text);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getControl(String key) {
        return "billlistap".equals(key) ? (T) billList : null;
    }

    @Override
    public void showConfirm(String msg, String detail, MessageBoxOptions options, ConfirmTypes confirmType,
            ConfirmCallBackListener listener) {
        this.listener = listener;
        show(options + ": " + msg + "\n" + detail);
    }

    @Override
    public void showErrorNotification(String msg) {
        show("error: " + msg);
    }

    @Override
    public void invokeOperation(String operateKey, OperateOption option) {
        // Only raises beforeDoOperation and reports done or cancelled. The platform goes on to
        // execute the operation when it is not cancelled.
        BeforeDoOperationEventArgs args = new BeforeDoOperationEventArgs(new AbstractOperate(operateKey, option) {
        });
        plugin.beforeDoOperation(args);
        show(operateKey + (args.isCancel() ? ": cancelled" : ": done"));
    }
}
