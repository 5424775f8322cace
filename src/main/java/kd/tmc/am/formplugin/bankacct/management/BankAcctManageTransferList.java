/*
 * Guards the submit operation of a bank-account management-transfer list, and also blanks the
 * default of one common filter. On submit, beforeDoOperation loads the currently selected record
 * and runs two rounds of checks. Blocking checks (in-transit bills found through a configurable
 * bill list, and unreconciled journal items) always cancel submit and show their reasons. Advisory
 * checks (a nonzero journal balance, or missing balance-adjustment statements) cancel the first
 * attempt and show a Continue/Cancel prompt. On Yes, confirmCallBack reissues submit with the
 * "confirmVerify" variable, which suppresses the prompt on that second pass while the blocking
 * checks still run.
 */
package kd.tmc.am.formplugin.bankacct.management;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.botp.CRCondition;
import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.ext.tmc.utils.helper.ConditionFactory;
import kd.bos.filter.FilterColumn;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.ConfirmTypes;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.FilterContainerInitArgs;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.operate.AbstractOperate;
import kd.bos.list.BillList;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.service.botp.convert.ConvertContext;
import kd.bos.service.botp.convert.SingleRuleContext;
import kd.bos.service.botp.convert.compiler.CRConditionCompiler;
import kd.bos.service.botp.convert.compiler.ConvertRuleCompiler;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.tmc.am.common.helper.BankAcctHelper;
import kd.tmc.fbp.common.constant.Constants;
import kd.tmc.fbp.common.helper.CasBusinessHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.fbp.formplugin.list.AbstractTmcDataBaseList;

/**
 * Holds no fields, so each submit reloads the record and recomputes every check from current data.
 */
public class BankAcctManageTransferList extends AbstractTmcDataBaseList {


    @Override
    public void filterContainerInit(FilterContainerInitArgs args) {
        super.filterContainerInit(args);
        List<FilterColumn> columnList = args.getCommonFilterColumns();
        for(FilterColumn filterColumn:columnList){
            String fieldName = filterColumn.getFieldName();
            if (StringUtils.equals(fieldName, "originorg.id")) {
                filterColumn.setDefaultValue("");
            }
        }
    }

    @Override
    public void beforeDoOperation(BeforeDoOperationEventArgs args) {
        AbstractOperate op = (AbstractOperate) args.getSource();
        String opKey = op.getOperateKey();

        IFormView view = this.getView();
        BillList billList = view.getControl("billlistap");
        ListSelectedRow selectedRow = billList.getCurrentSelectedRowInfo();
        DynamicObject bankAcctManage = null;
        // With no current row, bankAcctManage stays null, which matters only for submit below;
        // other operations pass through untouched.
        if(EmptyUtil.isNoEmpty(selectedRow)) {
            Object rowID = selectedRow.getPrimaryKeyValue();
            bankAcctManage = BusinessDataServiceHelper.loadSingle("am_management_transfer",
                    "id,accountbank,transferdate",new QFilter("id", QCP.equals, rowID).toArray());
        }

        // When nothing is selected or the record can't be loaded, submit is cancelled.
        if (bankAcctManage == null && "submit".equals(opKey)) {
            args.setCancel(true);
            return;
        }

        switch (opKey) {
            case "submit":
                // Blocking checks come first and ignore confirmVerify, so a submit reissued from
                // the confirm dialog is still stopped if the account gained in-transit business or
                // unreconciled items in the meantime.
                String tipsCheckInfo = verifyErrorCheckInfo(bankAcctManage);
                OperateOption option = op.getOption();
                if (EmptyUtil.isNoEmpty(tipsCheckInfo)) {
                    String msg = ResManager.loadKDString("账户使用情况检查不通过，无法提交。", "BankAcctManageTransferEdit_10", "tmc-am-formplugin");
                    // The blocking dialog has no callback listener, so closing it never reaches
                    // confirmCallBack.
                    view.showConfirm(msg, tipsCheckInfo, MessageBoxOptions.OK, ConfirmTypes.Save, null);
                    args.setCancel(true);
                    return;
                }

                tipsCheckInfo = verifyTipsCheckInfo(bankAcctManage);
                // An empty string means no advisory tips. The variable is present only on the
                // submit that confirmCallBack reissues, so a user who pressed Continue is not
                // asked twice.
                if (EmptyUtil.isNoEmpty(tipsCheckInfo) && !option.containsVariable("confirmVerify")) {
                    String msg = ResManager.loadKDString("温馨提醒", "BankAcctManageTransferEdit_11", "tmc-am-formplugin");
                    // Supplies custom captions for the two buttons of the Yes/No dialog.
                    Map<Integer,String> btnNameMaps =new HashMap<>(8);
                    btnNameMaps.put(6,ResManager.loadKDString("继续","BankAcctManageTransferEdit_6", "tmc-am-formplugin"));
                    btnNameMaps.put(7,ResManager.loadKDString("取消","BankAcctManageTransferEdit_7", "tmc-am-formplugin"));
                    view.showConfirm(msg, tipsCheckInfo, MessageBoxOptions.YesNo, ConfirmTypes.Default, new ConfirmCallBackListener("tipsConfirmCallBack", this),btnNameMaps);
                    // The first submit is always cancelled when tips exist; it proceeds only when
                    // confirmCallBack starts a new one.
                    args.setCancel(true);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 日记账余额校验
     */
    private boolean checkBalance(DynamicObject row) {
        DynamicObject bankAccount = (DynamicObject) row.get("accountbank");
        Long bankAccountId = bankAccount.getLong("id");

        DynamicObjectCollection currencies = bankAccount.getDynamicObjectCollection("currency");
        if (EmptyUtil.isNoEmpty(currencies)) {
            for (DynamicObject dy : currencies) {
                DynamicObject currency = dy.getDynamicObject("fbasedataid");
                BigDecimal balance = Constants.ZERO;
                try {
                    // A failed balance lookup is swallowed and the balance stays zero, so errors
                    // never trigger the tip.
                    balance = CasBusinessHelper.getBalanceFormCas(bankAccount.getDynamicObject("company").getLong("id"), bankAccountId, currency.getLong("id"));
                } catch (Exception ignored) {
                }
                if (balance.compareTo(Constants.ZERO) != 0)
                    return true;
            }
        }

        return false;
    }

    /**
     * 上月至转让日期之间，余额调节表缺失校验
     */
    private boolean missBalanceAdjust(DynamicObject row) {
        DynamicObject bankAccount = (DynamicObject) row.get("accountbank");
        Date bizDate = DateUtils.getLastMonth(row.getDate("transferdate"),1);
        Date transferDate = row.getDate("transferdate");
        boolean haveBalanceAdjust= BankAcctHelper.checkMissBalanceAdjust(bankAccount, bizDate, transferDate);
        return !haveBalanceAdjust;
    }

    /**
     * 校验提示信息
     */
    private String verifyTipsCheckInfo(DynamicObject row) {
        StringBuilder tips = new StringBuilder();

        if (checkBalance(row)) {
            tips.append(ResManager.loadKDString("日记账余额不为0，管理权转让完成后将自动结转余额到目标组织。", "BankAcctManageTransferEdit_4", "tmc-am-formplugin"));
        }
        boolean balanceAdjustCheck = missBalanceAdjust(row);
        if(balanceAdjustCheck){
            if (tips.length() > 0)
                tips.append("\r\n");
            tips.append(ResManager.loadKDString("余额调节表存在缺失，管理权转让完成后原组织无法继续处理该账户的相关业务。", "BankAcctManageTransferEdit_5", "tmc-am-formplugin"));
        }
        if (tips.length() > 0)
            tips.append("\r\n").append(ResManager.loadKDString("请确认是否继续。", "BankAcctManageTransferEdit_13", "tmc-am-formplugin"));
        return tips.toString();
    }


    /**
     * 是否存在在途业务
     */
    private boolean verifyCheckUndoInfo(DynamicObject row) {
        DynamicObject bankAccount = (DynamicObject) row.get("accountbank");
        Long bankAccountId = bankAccount.getLong("id");

        // 在途业务清单校验
        DynamicObject inBusinessConfig = BusinessDataServiceHelper.loadSingle("am_inbusiness_checkconfig", new QFilter[]{});
        if (EmptyUtil.isEmpty(inBusinessConfig) || EmptyUtil.isEmpty(inBusinessConfig.getDynamicObjectCollection("entryentity"))) {
            return false;
        }
        DynamicObjectCollection checkList = inBusinessConfig.getDynamicObjectCollection("entryentity");
        boolean isExistBusiness = false;
        for (DynamicObject checkInfo : checkList) {
            // 取账户字段
            String accountKeys = checkInfo.getString("entityfieldkey");
            String entityName = checkInfo.getDynamicObject("billentity").getString("number");

            String condition;
            try {
                // The comma-separated account fields are OR'd. For example, "payeracct,payeeacct"
                // becomes payeracct = id OR payeeacct = id.
                String[] accountKeyArray = accountKeys.split(",");
                QFilter accountQFilter = new QFilter(accountKeyArray[0], QCP.equals, bankAccountId);
                if (accountKeyArray.length > 1) {
                    for (int i = 1; i < accountKeyArray.length; i++) {
                        accountQFilter.or(accountKeyArray[i], QCP.equals, bankAccountId);
                    }
                }

                List<QFilter> qFilterList = new ArrayList<>(10);
                qFilterList.add(accountQFilter);
                // 拼条件
                condition = checkInfo.getString("savecondition_tag");
                // The saved condition is optional. When present, it is compiled into further
                // filters that are added to the list beside the account filter.
                if (EmptyUtil.isNoEmpty(condition)) {
                    CRCondition targetCondition = SerializationUtils.fromJsonString(condition, CRCondition.class);
                    ConditionFactory conditionFactory = new ConditionFactory();

                    // A conversion context and rule are assembled around the saved condition so
                    // that the conversion-rule compiler can turn it into query filters against
                    // this bill's entity type.
                    ConvertContext context = new ConvertContext();
                    BillEntityType srcMainType = (BillEntityType) EntityMetadataCache.getDataEntityType(entityName);
                    context.setSourceMainType(srcMainType);
                    ConvertRuleElement rule = new ConvertRuleElement();
                    rule.setRunCondition(targetCondition);

                    SingleRuleContext ruleContext = new SingleRuleContext();
                    ruleContext.setContext(context);
                    ruleContext.setRule(rule);
                    ConvertRuleCompiler ruleCompiler = new ConvertRuleCompiler(ruleContext);
                    ruleContext.setRuleCompiler(ruleCompiler);
                    conditionFactory.init(context, ruleContext);
                    CRConditionCompiler runCondCompiler = ruleContext.getRuleCompiler().compileRunCondition();
                    qFilterList.addAll(runCondCompiler.getGridQFilters());
                }

                DynamicObject[] businessBills = TmcDataServiceHelper.load(entityName, "id", qFilterList.toArray(new QFilter[0]));
                // The flag accumulates without an early exit, so every configured bill type is
                // still queried after a match.
                isExistBusiness = isExistBusiness || EmptyUtil.isNoEmpty(businessBills);
            } catch (Exception e) {
                getView().showErrorNotification(
                        ResManager.loadKDString("根据在途数据清单列表的配置查询业务单据失败，请检查配置。业务单据“%1$s”，账户字段名“%2$s”。",
                                "BankAcctManageTransferEdit_12", "tmc-am-formplugin",
                                checkInfo.getDynamicObject("billentity").getString("name"), accountKeys));
                isExistBusiness = true;
                break;
            }
        }

        return isExistBusiness;
    }

    /**
     * Collects the blocking reasons, joined by CRLF; a non-empty result makes submit cancel with
     * an error dialog.
     */
    private String verifyErrorCheckInfo(DynamicObject row) {
        StringBuilder tips = new StringBuilder();
        if (verifyCheckUndoInfo(row)) {
            tips.append(ResManager.loadKDString("存在在途业务", "BankAcctManageTransferEdit_8", "tmc-am-formplugin"));
        }
        // The journal-check helper returning false is reported as outstanding unreconciled items.
        boolean journalIsCheck = CasBusinessHelper.journalIsCheck(row.getDynamicObject("accountbank"));
        if (!journalIsCheck) {
            if (tips.length() > 0)
                tips.append("\r\n");
            tips.append(ResManager.loadKDString("存在未达账项", "BankAcctManageTransferEdit_9", "tmc-am-formplugin"));
        }
        return tips.toString();
    }


    @Override
    public void confirmCallBack(MessageBoxClosedEvent event) {
        super.confirmCallBack(event);
        String callBackId = event.getCallBackId();
        MessageBoxResult res = event.getResult();
        IFormView view = this.getView();
        switch (callBackId) {
            case "tipsConfirmCallBack":
                if (MessageBoxResult.Yes.equals(res)) {
                    OperateOption option = OperateOption.create();
                    option.setVariableValue("confirmVerify", "1");
                    view.invokeOperation("submit", option);
                }
                break;
            default:
                break;
        }
    }

}
