/*
 * Only nests the types; the outer classes carry no fields of their own.
 */
package com.garrilix.common.bean

class DDHLMainModel {
    class Result {
        /** A chat group the app offers: its type and name. */
        class MyList {
            var type: Int? = null
            var name: String? = null
        }
    }
}
