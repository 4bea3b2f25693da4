/*
 * Response model for the suspend-list call, where suspendList wraps a nested object whose only
 * boolean is also named suspendList.
 */
package sk.evlenex.sellevia.report.model.result;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class RemoveFromSuspendListResult implements Serializable, BaseReportRpResult {
    public RemoveFromSuspendListResult.ResultData suspendList;

    public static class ResultData {
        public boolean suspendList;
    }
}
