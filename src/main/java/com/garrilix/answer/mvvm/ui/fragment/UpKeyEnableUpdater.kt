package com.garrilix.answer.mvvm.ui.fragment

fun AnswerQYFragment.updateKeyEnabled(){
    answerKeys.forEach {
        // Without a current question or live data, keys are left unchanged.
        currentQuestion?.live?.let { live ->
            // A key is disabled only when no lives are left, the flag is off and no part time remains
            it.isKeyEnable =
                !(currentQuestion?.cgInfo?.partTime?:0 <=0  && !isBlocked && live.lives == 0)
        }
    }
}
