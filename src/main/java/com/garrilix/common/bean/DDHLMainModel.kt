package com.garrilix.common.bean

class DDHLMainModel {
    class Result {
        class MyList {
            var type: Int? = null
            var name: String? = null
        }
    }
}
