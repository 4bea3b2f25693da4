/*
 * Builds the PlusInfo and PlusGift view models from their response content. PlusInfoMapper maps
 * the text, conditions and payments. It then matches each pack to SMS payments by period, rewrites
 * the matched payments' prices, and makes one button per match. PlusGiftMapper maps only the
 * conditions and sets an empty block list.
 */
package sellevia.azet.sk.plusinfo.module.mapper;

import java.util.ArrayList;
import java.util.List;

import sellevia.azet.sk.plusinfo.module.model.PlusGift;
import sellevia.azet.sk.plusinfo.module.model.PlusInfo;
import sellevia.azet.sk.plusinfo.module.model.content.Pack;
import sellevia.azet.sk.plusinfo.module.model.content.Payment;
import sellevia.azet.sk.plusinfo.module.model.content.PlusButton;
import sellevia.azet.sk.plusinfo.module.model.content.PlusInfoBlock;
import sellevia.azet.sk.plusinfo.module.model.content.PlusInfoConditions;
import sellevia.azet.sk.plusinfo.module.model.content.PlusPayments;
import sellevia.azet.sk.plusinfo.module.model.response.PlusGiftDataContent;
import sellevia.azet.sk.plusinfo.module.model.response.PlusInfoDataContent;
import sellevia.azet.sk.plusinfo.module.model.response.content.PlusInfoBlockData;
import sellevia.azet.sk.plusinfo.module.model.response.content.PlusInfoConditionsData;

import sk.evlenex.sellevia.android.core.mapper.Mapper;

public class PlusDataMapper {

    public static final Mapper<PlusInfoDataContent, PlusInfo> PlusInfoMapper = data -> {
        PlusInfo plusInfo = new PlusInfo();
        plusInfo.setText(data.text);
        List<PlusButton> buttons = new ArrayList<>();
        // Mapped before the loops because getSMSPayments below reads from the payments set on
        // plusInfo.
        PlusPayments payments = ContentMapper.PaymentsMapper.mapFrom(data.payments);
        List<PlusInfoConditions> conditions = new ArrayList<>();
        PlusInfoConditions condition;
        // Keeps conditions in response order; data.conditions must be non-null, or the loop
        // throws.
        for (PlusInfoConditionsData cond : data.conditions) {
            condition = ContentMapper.ConditionsMapper.mapFrom(cond);
            if (condition != null) {
                conditions.add(condition);
            }
        }
        plusInfo.setConditions(conditions);
        plusInfo.setPayments(payments);
        // Iterates the packs from the raw response, not from the mapped payments.
        for (Pack pack : data.payments.getPacks()) {
            // Stops the whole pack loop at once if there are no SMS payments, so no buttons are
            // produced.
            if (plusInfo.getSMSPayments() == null) {
                break;
            }
            for (Payment payment : plusInfo.getSMSPayments().getList()) {
                // Periods are compared with ==, and a pack may match more than one payment, giving
                // one button for each matching pair.
                if (pack.period == payment.getPeriod()) {
                    // Changes the payment in place: its old price moves to priceSMS before the
                    // pack's price replaces it. For example, a payment at 2 matched by a pack at
                    // 1.5 ends with priceSMS 2 and price 1.5.
                    payment.setPriceSMS(payment.getPrice());
                    payment.setPrice(pack.price);
                    payment.setPeriodId(pack.periodId);
                    payment.setPricePrefix(pack.price_prefix);
                    buttons.add(ContentMapper.BlockButtonMapper.mapFrom(payment));
                }
            }
        }
        plusInfo.setButtons(buttons);
        return plusInfo;
    };

    /**
     * Converts only the conditions; data.blocks and data.conditions must both be non-null, or
     * their loops throw.
     */
    public static final Mapper<PlusGiftDataContent, PlusGift> PlusGiftMapper = data -> {
        PlusGift plusGift = new PlusGift();
        ArrayList<PlusInfoBlock> blocks = new ArrayList<>();
        // Blocks are iterated but not mapped; the gift's block list stays empty.
        for (PlusInfoBlockData blc : data.blocks) {
        }
        List<PlusInfoConditions> conditions = new ArrayList<>();
        PlusInfoConditions condition;
        for (PlusInfoConditionsData cond : data.conditions) {
            condition = ContentMapper.ConditionsMapper.mapFrom(cond);
            if (condition != null) {
                conditions.add(condition);
            }
        }
        plusGift.setBlocks(blocks);
        plusGift.setConditions(conditions);
        return plusGift;
    };
}
