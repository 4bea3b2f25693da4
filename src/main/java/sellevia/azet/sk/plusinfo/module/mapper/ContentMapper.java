/*
 * Converts response data objects into the module's content models, one Mapper per type. Each
 * mapper creates a new model and copies fields across by setter. The conditions mapper also maps
 * its nested button through the button mapper, and the block mapper delegates its user field to a
 * mapper from a shared core module. PlusDataMapper uses the conditions, payments and block-button
 * mappers when it builds its own models.
 */
package sellevia.azet.sk.plusinfo.module.mapper;

import sellevia.azet.sk.plusinfo.module.model.content.Payment;
import sellevia.azet.sk.plusinfo.module.model.content.PlusButton;
import sellevia.azet.sk.plusinfo.module.model.content.PlusConditionsButton;
import sellevia.azet.sk.plusinfo.module.model.content.PlusInfoBlock;
import sellevia.azet.sk.plusinfo.module.model.content.PlusInfoConditions;
import sellevia.azet.sk.plusinfo.module.model.content.PlusPayments;
import sellevia.azet.sk.plusinfo.module.model.response.content.PlusConditionsButtonData;
import sellevia.azet.sk.plusinfo.module.model.response.content.PlusInfoBlockData;
import sellevia.azet.sk.plusinfo.module.model.response.content.PlusInfoConditionsData;
import sellevia.azet.sk.plusinfo.module.model.response.content.PlusPaymentsData;

import sk.evlenex.sellevia.android.core.common.mapper.CommonModelMapper;
import sk.evlenex.sellevia.android.core.mapper.Mapper;

class ContentMapper {

    /**
     * Builds one conditions model per call, passing data.button to ConditionsButtonMapper so that
     * the nested button becomes a model too.
     */
    static final Mapper<PlusInfoConditionsData, PlusInfoConditions> ConditionsMapper = data -> {
        PlusInfoConditions conditions = new PlusInfoConditions();
        conditions.setTitle(data.title);
        conditions.setTextTemplate(data.textTemplate);
        conditions.setType(data.type);
        // Qualified by class name because the button mapper is declared below, and a forward
        // reference to a static field by its simple name is not allowed in an initializer. The
        // lambda runs only after class initialisation, so the field is set by then.
        conditions.setButton(ContentMapper.ConditionsButtonMapper.mapFrom(data.button));

        return conditions;
    };

    private static final Mapper<PlusConditionsButtonData, PlusConditionsButton> ConditionsButtonMapper = data -> {
        PlusConditionsButton button = new PlusConditionsButton();
        button.setText(data.text);
        button.setLink(data.link);
        return button;
    };

    static final Mapper<PlusInfoBlockData, PlusInfoBlock> BlockMapper = data -> {
        PlusInfoBlock block = new PlusInfoBlock();
        block.setTitle(data.title);
        block.setColor(data.color);
        block.setPlusGift(data.plusGift);
        // The user field is converted by the shared core mapper rather than copied as it is.
        block.setUserFull(CommonModelMapper.UserFullMapper.mapFrom(data.user));
        block.setText(data.text);

        return block;
    };

    /**
     * Turns one Payment into a button model. Code and number become the SMS code and SMS number.
     * priceSms is read from getPriceSMS, which PlusDataMapper fills with the payment's price from
     * before it replaced that price with the pack price.
     */
    public static final Mapper<Payment, PlusButton> BlockButtonMapper = payment -> {
        PlusButton button = new PlusButton();
        button.setPrice(payment.getPrice());
        button.setPeriod(payment.getPeriod());
        button.setSmsCode(payment.getCode());
        button.setSmsNumber(payment.getNumber());
        button.setPeriodId(payment.getPeriodId());
        button.setPricePrefix(payment.getPricePrefix());
        button.setPriceSms(payment.getPriceSMS());
        return button;
    };

    /**
     * Passes on whatever getPacks and getTypes return, without mapping the items.
     */
    final static Mapper<PlusPaymentsData, PlusPayments> PaymentsMapper = data -> {
        PlusPayments payments = new PlusPayments();
        payments.setPacks(data.getPacks());
        payments.setTypes(data.getTypes());
        return payments;
    };

}
