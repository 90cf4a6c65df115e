/*
 * Pairs an InstallmentMaturityExpose with an isSelected flag; both properties are var, so its
 * equality and hashCode change when either is reassigned.
 */
package ir.velvarex.etc.model

import ir.velvarex.etc.model.setPlus.InstallmentMaturityExpose

data class InstallmentMaturityExposeSelectable(
    var isSelected:Boolean,
    var installmentMaturityExpose: InstallmentMaturityExpose
)
