/*
 * Result carries one nullable gold amount as text.
 */
package com.garrilix.common.bean.qcjb

class SignInResultBean {
    class Result(val gold: String? = null)
}
