/*
 * Holds a fixed list of ten insurance types, each with an id, a Persian display label, an English
 * key and a drawable icon. The list is built once when the class loads. getTypes returns that same
 * shared list.
 */
package com.google.sgom2;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class InsuranceTypes {

    /**
     * The ids run from 0 to 9 in list order, so each id equals its position in the list.
     */
    public static final List<InsuranceType> types = CollectionsKt.listOf(new InsuranceType[]{
            new InsuranceType(0, "بیمه شخص ثالث", "ThirdParty", R.drawable.ic_insurance_10),
            new InsuranceType(1, "بیمه شخص ثالث موتور", "ThirdPartyMotor", R.drawable.ic_insurance_5),
            new InsuranceType(2, "بیمه بدنه", "CarBody", R.drawable.ic_insurance_2),
            new InsuranceType(3, "بیمه مسافرتی", "Travel", R.drawable.ic_insurance_7),
            new InsuranceType(4, "بیمه مسافرتی ویژه", "TravelPlus", R.drawable.ic_insurance_8),
            new InsuranceType(5, "بیمه تجهیزات الکترونیک", "Equipments", R.drawable.ic_insurance_4),
            new InsuranceType(6, "بیمه تکمیل درمان", "Health", R.drawable.ic_insurance_9),
            new InsuranceType(7, "بیمه کرونا", "Corona", R.drawable.ic_insurance_3),
            new InsuranceType(8, "بیمه مسئولیت پزشکان", "MedicalLiability", R.drawable.ic_insurance_6),
            new InsuranceType(9, "بیمه آتش سوزی", "Fire", R.drawable.ic_insurance_1)
    });

    public static final List<InsuranceType> getTypes() {
        return types;
    }
}
