/*
 * UI model pairing a string resource id for a credit name with a mutable checked flag, with value
 * equality over both fields.
 */
package com.google.sgom2;

import androidx.annotation.StringRes;

public final class WalletCreditModel {
   public boolean checked;
   public final int creditNameRes;

   public final boolean isChecked() {
      return this.checked;
   }

   public final void setChecked(boolean checked) {
      this.checked = checked;
   }

   public final int getCreditName() {
      return this.creditNameRes;
   }

   public WalletCreditModel(boolean checked, @StringRes int creditName) {
      this.checked = checked;
      this.creditNameRes = creditName;
   }

   /**
    * Two models are equal only when both the checked flag and the resource id match, so toggling
    * checked changes equality.
    */
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof WalletCreditModel) {
            WalletCreditModel other = (WalletCreditModel)o;
            if (this.checked == other.checked && this.creditNameRes == other.creditNameRes) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Unchecked maps to 0 and checked to 1, then times 31 plus the resource id: checked with id 5
    * gives 31 + 5 = 36.
    */
   public int hashCode() {
      int checkedValue = this.checked ? 1 : 0;
      int result = checkedValue;
      if (checkedValue != 0) {
         result = 1;
      }
      result *= 31;
      return result + this.creditNameRes;
   }

   public String toString() {
      return "WalletCreditModel(isChecked=" + this.checked + ", creditName=" + this.creditNameRes + ")";
   }
}
