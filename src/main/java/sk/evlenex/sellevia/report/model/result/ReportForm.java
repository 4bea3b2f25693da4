/*
 * Report form model that pairs a ReportFooter with an ordered list of BaseReportItem entries. The
 * getters return the stored references, so callers share and can change the same list.
 */
package sk.evlenex.sellevia.report.model.result;

import java.io.Serializable;
import java.util.List;

import sk.evlenex.sellevia.report.model.result.item.BaseReportItem;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ReportForm implements Serializable {

    private ReportFooter footer;
    private List<BaseReportItem> items;

    public ReportFooter getFooter() {
        return footer;
    }

    public List<BaseReportItem> getItems() {
        return items;
    }

    public void setFooter(ReportFooter footer) {
        this.footer = footer;
    }

    public void setItems(List<BaseReportItem> items) {
        this.items = items;
    }
}
