/*
 * Report item carrying one message string, with its type fixed at ITEM_MESSAGE.
 */
package sk.evlenex.sellevia.report.model.result.item;

@SuppressWarnings("WeakerAccess")
public class MessageItem extends BaseReportItem {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    boolean isEqualTo(BaseReportItem item) {
        // A null message on either side makes the result false, even when both are null. Such an
        // item then equals only itself, through the identity check in equals.
        if( item instanceof  MessageItem &&
            message != null &&
            ((MessageItem) item).message != null)  {
            return message.equals(((MessageItem) item).message);
        }else{
            return false;
        }
    }

    @Override
    public int getReportType() {
        return ITEM_MESSAGE;
    }
}
