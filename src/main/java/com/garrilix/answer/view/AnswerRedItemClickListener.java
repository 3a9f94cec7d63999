/*
 * Handles taps on the red-package grid: it takes the tapped item from the panel's list, ignores
 * one that is already open, marks it open, redraws the grid and passes its index to the panel's
 * action listener.
 */
package com.garrilix.answer.view;

import android.view.View;
import android.widget.AdapterView;

class AnswerRedItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AnswerDonePanel panel;

    AnswerRedItemClickListener(AnswerDonePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int size = panel.redList.size();
        for (int i = 0; i < size; i++) {
            if (position == i) {
                panel.selectedRed = panel.redList.get(i);
                break;
            }
        }
        if (panel.selectedRed == null) {
            return;
        }
        if (panel.selectedRed.getStatus() == 0) {
            //如果status为0，则表示已拆开
            return;
        }
        // The status is set to 0 before the request, so a second tap on the same item stops at the
        // check above.
        panel.selectedRed.setStatus(0);
        panel.redAdapter.notifyDataSetChanged();
        if (panel.actionListener != null && panel.selectedRed != null) {
            panel.actionListener.openRed(panel.selectedRed.getIndex() + "");
        }
    }
}
