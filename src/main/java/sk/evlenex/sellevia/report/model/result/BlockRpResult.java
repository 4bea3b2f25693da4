/*
 * Response model whose nested blockUser object carries a single boolean named block.
 */
package sk.evlenex.sellevia.report.model.result;

import java.io.Serializable;

public class BlockRpResult implements Serializable, BaseReportRpResult
{
    public ResultData blockUser;

    public static class ResultData
    {

        public boolean block;

    }

}
