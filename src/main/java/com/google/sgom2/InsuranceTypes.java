package com.google.sgom2;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class InsuranceTypes {

    /**
     * Ids run 0 to 9 in list order, so each id equals its index in this list. Each entry also
     * carries a Persian title, an English key and a resource id.
     */
    public static final List<InsuranceType> types = CollectionsKt.listOf(new InsuranceType[]{
            new InsuranceType(0, "بیمه شخص ثالث", "ThirdParty", 2131231493),
            new InsuranceType(1, "بیمه شخص ثالث موتور", "ThirdPartyMotor", 2131231450),
            new InsuranceType(2, "بیمه بدنه", "CarBody", 2131231305),
            new InsuranceType(3, "بیمه مسافرتی", "Travel", 2131231490),
            new InsuranceType(4, "بیمه مسافرتی ویژه", "TravelPlus", 2131231491),
            new InsuranceType(5, "بیمه تجهیزات الکترونیک", "Equipments", 2131231370),
            new InsuranceType(6, "بیمه تکمیل درمان", "Health", 2131231492),
            new InsuranceType(7, "بیمه کرونا", "Corona", 2131231338),
            new InsuranceType(8, "بیمه مسئولیت پزشکان", "MedicalLiability", 2131231474),
            new InsuranceType(9, "بیمه آتش سوزی", "Fire", 2131231303)
    });

    public static final List<InsuranceType> getTypes() {
        return types;
    }
}
