/*
 * Lists the categories of reminder, each with a fixed integer code from 1 to 6 held in value.
 */
package ir.velvarex.etc.data;

public enum ReminderType {
    General(1),
    Marriage(2),
    Birthday(3),
    Meeting(4),
    Medicine(5),
    Cheque(6);

    public final int value;

    private ReminderType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
