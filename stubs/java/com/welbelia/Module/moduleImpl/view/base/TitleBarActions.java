// Stand-in for the maker's Module library (base screens): the row of white text actions at the end of a title bar.
package com.welbelia.Module.moduleImpl.view.base;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.cic_masterpiece.R;

public final class TitleBarActions {
    private TitleBarActions() {
    }

    /** An empty row at the end of the toolbar, its views centred vertically. */
    public static LinearLayout addRow(Context context, Toolbar toolbar) {
        LinearLayout actions = new LinearLayout(context);
        actions.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.addView(actions, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        return actions;
    }

    /** A white text action, as tall as the bar, added to the row. */
    public static TextView add(LinearLayout actions, int textRes) {
        TextView action = new TextView(actions.getContext());
        action.setText(textRes);
        action.setTextColor(actions.getResources().getColor(R.color.white));
        action.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * actions.getResources().getDisplayMetrics().density);
        action.setPadding(padding, 0, padding, 0);
        actions.addView(action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return action;
    }
}
