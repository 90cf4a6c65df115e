/*
 * Maps the eight yekan font resource names to ids running without a break from 2131296265 to
 * 2131296272, following the digit in each name.
 */
package ir.raldero.mobile.android.sdk;

public final class R$font {
  public static final int yekan1_thin = 2131296265;
  
  public static final int yekan2_light = 2131296266;
  
  public static final int yekan3_regular = 2131296267;
  
  public static final int yekan4_medium = 2131296268;
  
  public static final int yekan5_bold = 2131296269;
  
  public static final int yekan6_extrabold = 2131296270;
  
  public static final int yekan7_black = 2131296271;
  
  public static final int yekan8_extrablack = 2131296272;
}
