package ir.velvarex.etc.data;

/**
 * Weekdays a DayOfWeek reminder repeats on (Reminder.dateOfWeek), in the order of
 * R.array.days_of_week: Saturday first, Friday last.
 */
public enum ReminderDayOfWeek {
    SATURDAY(1),
    SUNDAY(2),
    MONDAY(3),
    TUESDAY(4),
    WEDNESDAY(5),
    THURSDAY(6),
    FRIDAY(7);

    public final int value;

    private ReminderDayOfWeek(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
