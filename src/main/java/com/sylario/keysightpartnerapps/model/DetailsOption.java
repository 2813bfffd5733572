package com.sylario.keysightpartnerapps.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.sylario.keysightpartnerapps.KPAApplication;
import com.sylario.keysightpartnerapps.util.Translate;

/**
 * One entry of a details screen's options menu: its view id, icon and label.
 */
public class DetailsOption {

    private int id;
    private int iconId;
    private int nameRes;

    public DetailsOption(int id, @DrawableRes int iconId, @StringRes int nameRes) {
        this.id = id;
        this.iconId = iconId;
        this.nameRes = nameRes;
    }

    /**
     * The PRODUCT_VIEW_* or APPLICATION_VIEW_* constant this option switches to.
     */
    public int getId() {
        return id;
    }

    public int getIconId() {
        return iconId;
    }

    /**
     * The label in the current language.
     */
    public String getName() {
        return Translate.getInstance().translate(KPAApplication.getAppContext().getString(nameRes));
    }
}
