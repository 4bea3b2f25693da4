/*
 * Factory that maps a BlockType to the matching BlockView subclass, each built with the same buy
 * handler and button data.
 */
package sellevia.azet.sk.plusinfo.module.common.blockview;

import sellevia.azet.sk.plusinfo.module.model.content.PlusButton;

public class BlockCreator {

    public enum BlockType {
        PLUS_INFO,
        PLUS_GIFT,
        GIFT_CONFIRM
    }

    public static BlockView createBlock(final BlockView.BuyPlusHandler buyClickHandler, final PlusButton button, final BlockType blockType) {
        switch (blockType) {
            case PLUS_INFO:
                return new PlusInfoBlockView(buyClickHandler, button);
            case PLUS_GIFT:
                return new PlusGiftBlockView(buyClickHandler, button);
            case GIFT_CONFIRM:
                return new BuyGiftBlockView(buyClickHandler, button);
            default:
                break;
        }
        // Reached only if blockType matches no case; a null blockType instead throws
        // NullPointerException at the switch.
        return null;
    }

}
