/*
 * Read-only question: its number, the idiom grid and the keys beneath it. When unset, the number
 * reads 0 and the others read null.
 */
package com.garrilix.common.bean.ccy;

import java.util.List;

public class QuestionsBean {
    private int question_num;
    private IdiomCharsBean idiom_chars;
    private List<AnswerKeyBean> keys;

    public int getQuestion_num() {
        return question_num;
    }

    public IdiomCharsBean getIdiom_chars() {
        return idiom_chars;
    }

    public List<AnswerKeyBean> getKeys() {
        return keys;
    }
}
