/*
 * Defines the fixed list of reminder kinds, each built from a ReminderType value, a title string
 * resource and two drawable resources. The list is created once when the class loads, and
 * getREMINDER_TYPES returns it.
 */
package ir.velvarex.etc.data;

import ir.velvarex.etc.R;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class DataReminderKt {
    /**
     * Six entries in display order, General first and Cheque last, each pairing its type value
     * with its own two icons.
     */
    public static final List<ReminderTypes> REMINDER_TYPES = CollectionsKt.listOf(new ReminderTypes[]{new ReminderTypes(ReminderType.General.getValue(), R.string.data_reminder_kt_init_text_3, R.drawable.ic_data_reminder_12, R.drawable.ic_data_reminder_11), new ReminderTypes(ReminderType.Marriage.getValue(), R.string.data_reminder_kt_init_text_4, R.drawable.ic_data_reminder_6, R.drawable.ic_data_reminder_5), new ReminderTypes(ReminderType.Birthday.getValue(), R.string.data_reminder_kt_init_text, R.drawable.ic_data_reminder_4, R.drawable.ic_data_reminder_3), new ReminderTypes(ReminderType.Meeting.getValue(), R.string.data_reminder_kt_init_text_6, R.drawable.ic_data_reminder_2, R.drawable.ic_data_reminder_1), new ReminderTypes(ReminderType.Medicine.getValue(), R.string.data_reminder_kt_init_text_5, R.drawable.ic_data_reminder_10, R.drawable.ic_data_reminder_9), new ReminderTypes(ReminderType.Cheque.getValue(), R.string.data_reminder_kt_init_text_2, R.drawable.ic_data_reminder_8, R.drawable.ic_data_reminder_7)});

    public static final List<ReminderTypes> getREMINDER_TYPES() {
        return REMINDER_TYPES;
    }
}
