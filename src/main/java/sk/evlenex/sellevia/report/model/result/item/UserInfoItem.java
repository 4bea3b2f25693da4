/*
 * Report item carrying one data string, with its type fixed at ITEM_INFO.
 */
package sk.evlenex.sellevia.report.model.result.item;

@SuppressWarnings("WeakerAccess")
public class UserInfoItem extends BaseReportItem {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    boolean isEqualTo(BaseReportItem item) {
        // A null on either side returns false, even for two nulls, so such an item equals only
        // itself, through the identity check in equals.
        if( item instanceof UserInfoItem &&
                data != null &&
                ((UserInfoItem) item).data != null)  {
            return data.equals(((UserInfoItem) item).data);
        }else{
            return false;
        }
    }

    @Override
    public int getReportType() {
        return ITEM_INFO;
    }
}
