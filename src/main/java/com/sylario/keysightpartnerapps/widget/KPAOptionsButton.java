package com.sylario.keysightpartnerapps.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylario.keysightpartnerapps.R;

/**
 * One entry of a details screen's option bar: an icon above a label, built in code. The selected
 * entry (View.setSelected) is drawn highlighted by its background and text colour selectors.
 */
public class KPAOptionsButton extends LinearLayout {
    ImageView ivIcon;
    KPATextView txtTitle;

    public KPAOptionsButton(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(android.view.Gravity.CENTER);
        setBackgroundResource(R.drawable.bg_options_button);
        LayoutInflater.from(context).inflate(R.layout.widget_options_button, this);
        ivIcon = (ImageView) findViewById(R.id.iv_option_icon);
        txtTitle = (KPATextView) findViewById(R.id.txt_option_title);
    }

    public String getText() {
        return txtTitle.getText().toString();
    }

    public void setText(String text) {
        txtTitle.setText(text);
    }

    public void setCustomIcon(int resId) {
        ivIcon.setImageResource(resId);
    }

    public void setCustomIconVisibility(boolean visible) {
        ivIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Lets the label take the given share of the button's height.
     */
    public void setWeightToTextView(float weight) {
        LayoutParams params = (LayoutParams) txtTitle.getLayoutParams();
        params.height = 0;
        params.weight = weight;
        txtTitle.setLayoutParams(params);
    }

    public void setStyleToTextView(Context context) {
        txtTitle.setTextAppearance(context, R.style.OptionsButtonText);
        txtTitle.setTextColor(getResources().getColorStateList(R.color.options_button_text));
    }

    public void setTextGravity(int gravity) {
        txtTitle.setGravity(gravity);
    }
}
