/*
 * Checks whether a bank account has any balance adjustment record dated within a range by loading
 * all of the account's cas_balanceadjust rows and testing each bizdate.
 */
package kd.tmc.am.common.helper;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;

public class BankAcctHelper {

    /**
     * 账户在开始日期至结束日期之间是否存在余额调节表
     */
    public static boolean checkMissBalanceAdjust(DynamicObject bankAccount, Date startDate, Date endDate) {
        DynamicObject[] balanceAdjusts = TmcDataServiceHelper.load("cas_balanceadjust", "id,bizdate",
                new QFilter("accountbank", QCP.equals, bankAccount.getLong("id")).toArray());
        for (DynamicObject balanceAdjust : balanceAdjusts) {
            Date bizDate = balanceAdjust.getDate("bizdate");
            // Both bounds are inclusive, so a bizdate equal to startDate or endDate counts; every
            // loaded row needs a bizdate.
            if (!bizDate.before(startDate) && !bizDate.after(endDate))
                return true;
        }
        return false;
    }
}
