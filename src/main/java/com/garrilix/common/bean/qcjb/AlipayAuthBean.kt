/*
 * Only the nested Result carries data: one nullable auth string.
 */
package com.garrilix.common.bean.qcjb

class AlipayAuthBean {
    class Result {
        var auth_str: String? = null
    }
}
