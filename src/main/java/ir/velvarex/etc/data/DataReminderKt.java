package ir.velvarex.etc.data;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class DataReminderKt {
    /**
     * Entries are keyed by ReminderType value, so a new ReminderType has no entry in this list
     * until one is added here.
     */
    public static final List<ReminderTypes> REMINDER_TYPES = CollectionsKt.listOf(new ReminderTypes[]{new ReminderTypes(ReminderType.General.getValue(), 2131823849, 2131231483, 2131231482), new ReminderTypes(ReminderType.Marriage.getValue(), 2131823850, 2131231320, 2131231319), new ReminderTypes(ReminderType.Birthday.getValue(), 2131823847, 2131231318, 2131231317), new ReminderTypes(ReminderType.Meeting.getValue(), 2131823852, 2131231298, 2131231297), new ReminderTypes(ReminderType.Medicine.getValue(), 2131823851, 2131231442, 2131231441), new ReminderTypes(ReminderType.Cheque.getValue(), 2131823848, 2131231322, 2131231321)});

    public static final List<ReminderTypes> getREMINDER_TYPES() {
        return REMINDER_TYPES;
    }
}
