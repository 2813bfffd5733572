/*
 * Hosts the region and language download screen by setting its layout and presenting a new
 * ContentSettingFragment when the activity is created.
 */
package com.sylario.keysightpartnerapps.feature;

import android.os.Bundle;

import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.global.BaseActivity;

/**
 * SignUpActivity shows ContentSettingFragment
 */
public class SignUpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        presentNewFragment(new ContentSettingFragment());
    }
}
