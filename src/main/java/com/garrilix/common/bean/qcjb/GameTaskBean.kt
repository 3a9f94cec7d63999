/*
 * Of a task's fields, only status can be reassigned. The rest, like Reward's red, are fixed and
 * nullable.
 */
package com.garrilix.common.bean.qcjb

class GameTaskBean {
    class Result(val taskList: List<TaskItemBean>? = null) {
        class TaskItemBean(
            val id: Int? = null,
            var status: Int? = null,
            val type: Int? = null,
            val gold: String? = null,
            val status_name: String? = null
        )
    }

    /** A claimed task's reward. */
    class Reward(val red: String? = null)
}
