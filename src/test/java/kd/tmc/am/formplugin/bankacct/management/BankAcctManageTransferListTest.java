/*
 * Drives the transfer list through ListView and compares the full sequence of shown messages with
 * expected texts. Before each test, the shared in-memory store is emptied and refilled with one
 * transfer (id 100) on account 10 of org 1 in currencies 1 and 2. It also gets one balance
 * adjustment a calendar month before the transfer date, and that transfer is selected. Tests then
 * add journal rows, in-transit configuration and bills, click operations and answer dialogs.
 */
package kd.tmc.am.formplugin.bankacct.management;

import static kd.bos.servicehelper.BusinessDataServiceHelper.STORE;
import static kd.bos.servicehelper.BusinessDataServiceHelper.save;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.ListView;
import kd.bos.form.MessageBoxResult;

class BankAcctManageTransferListTest {
    /**
     * The view records a box as the options, a colon, the message, a newline and then the detail;
     * several detail lines are joined by CRLF.
     */
    private static final String BLOCKED = "OK: 账户使用情况检查不通过，无法提交。\n";
    private static final String IN_TRANSIT = BLOCKED + "存在在途业务";
    private static final String UNCHECKED = "存在未达账项";
    private static final String BALANCE = "YesNo: 温馨提醒\n日记账余额不为0，管理权转让完成后将自动结转余额到目标组织。";
    private static final String QUESTION = "\r\n请确认是否继续。";
    private static final String WARNING = BALANCE + QUESTION;

    private final DynamicObject org = new DynamicObject().set("id", 1L);
    private final DynamicObject account = new DynamicObject().set("id", 10L).set("company", org);
    /**
     * The store keeps these very objects, so later changes to account or balanceAdjust reach the
     * saved rows.
     */
    private final DynamicObject balanceAdjust = new DynamicObject().set("accountbank", account);
    private ListView view;

    @BeforeEach
    void openListAndSelectTransfer() throws Exception {
        // STORE is static, so rows left from earlier tests would otherwise be loaded.
        STORE.clear();
        DynamicObjectCollection currencies = new DynamicObjectCollection();
        for (long currencyId = 1; currencyId <= 2; currencyId++)
            currencies.add(new DynamicObject().set("fbasedataid", new DynamicObject().set("id", currencyId)));
        account.set("currency", currencies);
        save("am_management_transfer", new DynamicObject().set("id", 100L)
                .set("accountbank", account).set("transferdate", new GregorianCalendar(2026, 2, 15).getTime()));
        save("cas_balanceadjust", balanceAdjust.set("bizdate", new GregorianCalendar(2026, 1, 15).getTime()));
        view = new ListView("am_management_transfer");
        view.selectRow(100L);
    }

    /**
     * Saves one check-list row that points at cas_paybill with the given field keys and an
     * optional saved condition. It also saves one status A pay bill with accountbank 10 and
     * payeeacct 11.
     */
    private void inTransitBill(String fieldKeys, String condition) {
        DynamicObjectCollection rows = new DynamicObjectCollection();
        rows.add(new DynamicObject().set("entityfieldkey", fieldKeys).set("savecondition_tag", condition)
                .set("billentity", new DynamicObject().set("number", "cas_paybill").set("name", "付款单")));
        save("am_inbusiness_checkconfig", new DynamicObject().set("entryentity", rows));
        save("cas_paybill", new DynamicObject().set("accountbank", account).set("billstatus", "A")
                .set("payeeacct", new DynamicObject().set("id", 11L)));
    }

    private void journal(long currencyId, String amount, boolean checked) {
        save("cas_bankjournal", new DynamicObject().set("company", org).set("accountbank", account)
                .set("currency", new DynamicObject().set("id", currencyId)).set("amount", new BigDecimal(amount)).set("ischeck", checked));
    }

    /**
     * Compares the whole list, so an extra or a missing message also fails.
     */
    private void submitShows(String... shown) {
        view.click("submit");
        assertEquals(Arrays.asList(shown), view.shown);
    }

    @Test
    void openingTheListClearsTheOriginOrgDefault() {
        assertEquals("", view.filterColumns.get(0).getDefaultValue());
    }

    @Test
    void cleanSubmitGoesThroughWithNoBox() {
        submitShows("submit: done");
    }

    @Test
    void inTransitBillOnSecondFieldKeyAndUncheckedJournalBlockSubmit() {
        // payeeacct is 11, so only accountbank matches. The zero, unchecked journal adds the
        // second block reason without a balance warning.
        inTransitBill("payeeacct,accountbank", null);
        journal(1, "0", false);
        submitShows(IN_TRANSIT + "\r\n" + UNCHECKED, "submit: cancelled");
    }

    @Test
    void warningIsConfirmedBeforeSubmitGoesThrough() {
        // The No answer adds nothing to the list. The expected list holds the two cancelled clicks
        // and then done from the Yes.
        journal(1, "5", true);
        view.click("submit");
        view.answer(MessageBoxResult.No);
        view.click("submit");
        view.answer(MessageBoxResult.Yes);
        assertEquals(Arrays.asList(WARNING, "submit: cancelled", WARNING, "submit: cancelled", "submit: done"), view.shown);
    }

    @Test
    void onlySubmitNeedsASelectedRow() {
        view.selectRow(null);
        view.click("new");
        submitShows("new: done", "submit: cancelled");
    }

    @Test
    void billFailingTheSavedConditionDoesNotCount() {
        inTransitBill("accountbank", "{\"filterRows\":[{\"fieldName\":\"billstatus\",\"compareType\":\"=\",\"value\":\"C\"}]}");
        submitShows("submit: done");
    }

    @Test
    void checkListWithNoRowsBlocksNothing() {
        save("am_inbusiness_checkconfig", new DynamicObject().set("entryentity", new DynamicObjectCollection()));
        submitShows("submit: done");
    }

    @Test
    void failingCheckListQueryNamesTheBillAndKeysAndBlocks() {
        // A key with a leading space is not a field of the stored bill, and QFilter.test throws on
        // such a field. The expected error names the bill and the keys, and the account is still
        // blocked.
        inTransitBill("payeeacct, accountbank", null);
        submitShows("error: 根据在途数据清单列表的配置查询业务单据失败，请检查配置。业务单据“付款单”，账户字段名“payeeacct, accountbank”。",
                IN_TRANSIT, "submit: cancelled");
    }

    @Test
    void negativeBalanceAndAdjustmentBeforeTheWindowBothWarn() {
        journal(2, "-5", true);
        // One day before the date a month ahead of the transfer is expected to count as missing. A
        // negative balance warns just as a positive one does.
        balanceAdjust.set("bizdate", new GregorianCalendar(2026, 1, 14).getTime());
        submitShows(BALANCE + "\r\n余额调节表存在缺失，管理权转让完成后原组织无法继续处理该账户的相关业务。" + QUESTION, "submit: cancelled");
    }

    @Test
    void confirmedResubmitWithUncheckedJournalIsBlocked() {
        journal(1, "5", true);
        view.click("submit");
        // Added while the box is open, the unchecked journal makes the confirmed resubmit block,
        // and the warning is not shown again.
        journal(1, "0", false);
        view.answer(MessageBoxResult.Yes);
        assertEquals(Arrays.asList(WARNING, "submit: cancelled", BLOCKED + UNCHECKED, "submit: cancelled"), view.shown);
    }
}
