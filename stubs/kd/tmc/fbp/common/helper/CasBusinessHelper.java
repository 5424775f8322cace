// Helper library replacement.
package kd.tmc.fbp.common.helper;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.tmc.fbp.common.constant.Constants;

public class CasBusinessHelper {
    public static BigDecimal getBalanceFormCas(Long orgId, Long bankAccountId, Long currencyId) {
        BigDecimal balance = Constants.ZERO;
        for (DynamicObject journal : TmcDataServiceHelper.load("cas_bankjournal", "amount", new QFilter[]{
                new QFilter("company", QCP.equals, orgId), new QFilter("accountbank", QCP.equals, bankAccountId),
                new QFilter("currency", QCP.equals, currencyId)}))
            balance = balance.add((BigDecimal) journal.get("amount"));
        return balance;
    }

    public static boolean journalIsCheck(DynamicObject bankAccount) {
        return TmcDataServiceHelper.load("cas_bankjournal", "id", new QFilter[]{
                new QFilter("accountbank", QCP.equals, bankAccount.getLong("id")),
                new QFilter("ischeck", QCP.equals, false)}).length == 0;
    }
}
