/*
 * Lists how often a reminder repeats, each with a fixed integer code from 1 to 7 held in value.
 */
package ir.velvarex.etc.data;

public enum ReminderRepeatType {
    Once(1),
    EveryHour(2),
    EveryDay(3),
    EveryWeek(4),
    EveryMonth(5),
    EveryYear(6),
    DayOfWeek(7);

    public final int value;

    private ReminderRepeatType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
