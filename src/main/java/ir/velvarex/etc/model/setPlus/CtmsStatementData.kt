/*
 * Wraps a non-null list of ExposeStatement items as its only field.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsStatementData(val exposeStatements: List<ExposeStatement>)
