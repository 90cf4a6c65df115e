package com.google.sgom2;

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
        // Created once when the class loads, so every getter always returns the same instance. The
        // first arguments run 0, 1 and 2 in this order.
        validation = new TransferType(0, 2131823356, "Validation", 2131231527);
        cardToTicketTofan = new TransferType(1, 2131823353, "CreditPadiz", 2131231471);
        cardToCard = new TransferType(2, 2131823352, "CardToCard", 2131231327);
    }
}
