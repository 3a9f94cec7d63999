/*
 * All three values are required and non-null; as a data class, instances with equal values compare
 * equal.
 */
package com.garrilix.common.bean.qcjb

data class BottomADParam(val isDialog: Boolean, val module_type: String, val did: String)
