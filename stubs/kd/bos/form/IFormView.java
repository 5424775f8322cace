// Host platform stand-in.
package kd.bos.form;

import java.util.Map;

import kd.bos.dataentity.OperateOption;

public interface IFormView {
    <T> T getControl(String key);

    void showConfirm(String msg, String detail, MessageBoxOptions options, ConfirmTypes confirmType,
            ConfirmCallBackListener listener);

    /**
     * Drops btnNameMaps here; the platform uses it to caption the dialog buttons.
     */
    default void showConfirm(String msg, String detail, MessageBoxOptions options, ConfirmTypes confirmType,
            ConfirmCallBackListener listener, Map<Integer, String> btnNameMaps) {
        showConfirm(msg, detail, options, confirmType, listener);
    }

    void showErrorNotification(String msg);

    void invokeOperation(String operateKey, OperateOption option);
}
