// placeholder: BaseAdapterHelper (owned by #11)
package com.garrilix.common.widget.adapter;

import android.view.View;

public class BaseAdapterHelper {
    private final View convertView;

    public BaseAdapterHelper(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) convertView.findViewById(viewId);
    }
}
