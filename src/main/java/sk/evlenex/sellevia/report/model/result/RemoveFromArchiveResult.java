/*
 * Response model whose archivDialog object carries one int named remove, returned as a
 * BaseReportRpResult.
 */
package sk.evlenex.sellevia.report.model.result;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class RemoveFromArchiveResult implements Serializable, BaseReportRpResult {

    public ResultData archivDialog;

    public static class ResultData {
        public int remove;
    }
}
