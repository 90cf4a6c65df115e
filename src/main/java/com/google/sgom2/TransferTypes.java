package com.google.sgom2;

/**
 * Holds three fixed TransferType constants, created once in the static initializer and exposed
 * through getters.
 */
public final class TransferTypes {
    public static final TransferType cardToCard;
    public static final TransferType cardToTicketTofan;
    public static final TransferType validation;

    public static final TransferType getCardToCard() {
        return cardToCard;
    }

    public static final TransferType getCardToTicketTofan() {
        return cardToTicketTofan;
    }

    public static final TransferType getValidation() {
        return validation;
    }

    static {
        // Ids 0 to 2 are assigned in this order, each paired with a title string resource, a key
        // name and a drawable.
        validation = new TransferType(0, R.string.transfer_types_get_validation_text_3, "Validation", R.drawable.ic_transfer_2);
        cardToTicketTofan = new TransferType(1, R.string.transfer_types_get_validation_text_2, "CreditPadiz", R.drawable.ic_transfer_1);
        cardToCard = new TransferType(2, R.string.transfer_types_get_validation_text, "CardToCard", R.drawable.ic_page_card_to_card_destination_cards);
    }
}
