package com.google.sgom2;

import ir.velvarex.etc.R;

/**
 * The entertainment kinds: concert, travel and cinema tickets (first, second, third) and the game.
 */
public final class EntertainmentSystemTypes {
    public static final EntertainmentType GAME = new EntertainmentType(1, R.string.label_game, R.drawable.ic_page_game);
    public static final EntertainmentType CONCERT = new EntertainmentType(2, R.string.label_pay_concert, R.drawable.ic_data_15);
    public static final EntertainmentType TRAVEL = new EntertainmentType(3, R.string.label_pay_travel, R.drawable.ic_data_15);
    public static final EntertainmentType MOVIE = new EntertainmentType(4, R.string.label_pay_movie, R.drawable.ic_data_15);

    public static EntertainmentType gameType() { return GAME; }
    public static EntertainmentType firstType() { return CONCERT; }
    public static EntertainmentType secondType() { return TRAVEL; }
    public static EntertainmentType thirdType() { return MOVIE; }

    /** The kind with this id, or null for an unknown id. */
    public static EntertainmentType fromId(int id) {
        for (EntertainmentType type : new EntertainmentType[]{GAME, CONCERT, TRAVEL, MOVIE}) {
            if (type.getTypeId() == id) return type;
        }
        return null;
    }
}
