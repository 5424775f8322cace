// Example of the host's part: a transfer with warnings is submitted and confirmed.
package kd.tmc.am.example;

import static kd.bos.servicehelper.BusinessDataServiceHelper.save;

import java.math.BigDecimal;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.ListView;
import kd.bos.form.MessageBoxResult;

/**
 * Builds an in-memory account, transfer and bank journal, then drives the list view as a user
 * would, printing each message it shows.
 */
public class TransferListExample {
    public static void main(String[] args) throws Exception {
        DynamicObject org = new DynamicObject().set("id", 1L);
        DynamicObject cny = new DynamicObject().set("id", 1L);
        DynamicObjectCollection currencies = new DynamicObjectCollection();
        currencies.add(new DynamicObject().set("fbasedataid", cny));
        currencies.add(new DynamicObject().set("fbasedataid", new DynamicObject().set("id", 2L)));
        // The account lists two currencies, but only currency 1 gets a journal row, so a balance
        // summed per currency is 500.00 for currency 1 and zero for currency 2.
        DynamicObject account = new DynamicObject().set("id", 10L).set("company", org).set("currency", currencies);
        save("am_management_transfer", new DynamicObject().set("id", 100L).set("accountbank", account).set("transferdate", new Date()));
        save("cas_bankjournal", new DynamicObject().set("company", org).set("accountbank", account)
                .set("currency", cny).set("amount", new BigDecimal("500.00")).set("ischeck", true));

        // Needs am_management_transfer.json on the classpath; that file names the list plugin to
        // load.
        ListView view = new ListView("am_management_transfer");
        view.selectRow(100L);
        view.click("submit");
        // Answers the box opened by the last confirm; calling this before any box has appeared
        // would fail, because no listener is set yet.
        view.answer(MessageBoxResult.Yes);
    }
}
