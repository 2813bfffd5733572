package com.sylario.keysightpartnerapps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Horizontal RadioGroup shown as a segmented control: its radio buttons share the width equally
 * and show no radio circle, so their background (e.g. a checked-state selector) marks the choice.
 */
public class KPASegmentedGroup extends RadioGroup {

    public KPASegmentedGroup(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public KPASegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof RadioButton) {
            RadioButton segment = (RadioButton) child;
            segment.setButtonDrawable(null);
            segment.setGravity(Gravity.CENTER);
            LayoutParams segmentParams = params instanceof LayoutParams
                    ? (LayoutParams) params : new LayoutParams(params);
            segmentParams.width = 0;
            segmentParams.weight = 1f;
            params = segmentParams;
        }
        super.addView(child, index, params);
    }
}
