/*
 * Response model whose contactList object wraps one int field, also named contactList.
 */
package sk.evlenex.sellevia.report.model.result;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class RemoveFromContactListResult implements Serializable, BaseReportRpResult {
    public ResultData contactList;

    public static class ResultData {
        public int contactList;
    }
}
