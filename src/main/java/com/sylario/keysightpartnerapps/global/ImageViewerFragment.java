/*
 * Displays one image from a URL in a full-screen dialog, loaded by Picasso into iv_image. The URL
 * comes in through setImageUrl before the dialog is shown. It is kept in the saved-state bundle,
 * so onCreate restores it before onCreateView reads it.
 */
package com.sylario.keysightpartnerapps.global;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.sylario.keysightpartnerapps.R;

/**
 * Shows one image full screen; a tap on the image or the close button dismisses it.
 */
public class ImageViewerFragment extends DialogFragment implements View.OnClickListener {

    private String imageUrl;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar and the black full-screen theme, so the image fills the screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (savedInstanceState != null) {
            imageUrl = savedInstanceState.getString("image_url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_image_viewer, container, false);
        ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);
        // The placeholder drawable shows while the image loads.
        Picasso.with(getActivity()).load(imageUrl).placeholder(R.drawable.ic_no_image_available).into(ivImage);
        ivImage.setOnClickListener(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("image_url", imageUrl);
    }

    @Override
    public void onClick(View v) {
        // Allowing state loss lets a tap dismiss even after the activity has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }
}
