/*
 * One viewer page built from its arguments bundle: newInstance stores the asset path, texts,
 * caption state and size limits, onCreateView reads them to fill the layout and load the asset
 * through Glide, and setCaptionVisible writes the caption state back into the same bundle, so a
 * recreated view starts as last shown.
 */
package com.mivorio.dev706873.app765639;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One page of the viewer: the photo with its title and caption.
 */
public class PhotoViewerFragment extends Fragment {
    /**
     * Keys of the arguments bundle; newInstance and the readers below must use the same ones.
     */
    private static final String ARG_ASSET_PATH = "asset_path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captions_visible";
    private static final String ARG_MAX_WIDTH = "max_width";
    private static final String ARG_MAX_HEIGHT = "max_height";

    /**
     * Set only while the view exists: null before onCreateView and after onDestroyView.
     */
    private View captionLayout;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, PhotoConfig config) {
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        // Only the two ints travel, because PhotoConfig is not Parcelable and cannot go into the
        // bundle.
        args.putInt(ARG_MAX_WIDTH, config.maxWidth);
        args.putInt(ARG_MAX_HEIGHT, config.maxHeight);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Inflated without attaching; the pager adds the returned view itself.
        View root = inflater.inflate(R.layout.photo_viewer_page, container, false);
        ImageView photo = root.findViewById(R.id.photo);
        ((TextView) root.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) root.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionLayout = root.findViewById(R.id.captionLayout);
        // Applied without animation, so a page built while captions are hidden simply starts
        // hidden.
        setCaptionVisible(args.getBoolean(ARG_CAPTIONS_VISIBLE), false);
        // The photo's long-press menu is the viewer's.
        registerForContextMenu(photo);
        Glide.with(this)
            .load(Uri.parse("file:///android_asset/" + args.getString(ARG_ASSET_PATH)))
            .fitCenter()
            .override(args.getInt(ARG_MAX_WIDTH), args.getInt(ARG_MAX_HEIGHT))
            .into(new ColorFilterTarget(photo, null));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment keeps no view once destroyed; later setCaptionVisible calls then
        // only update the arguments.
        captionLayout = null;
    }

    /**
     * Shows or hides the title and caption. Before the view exists the state is kept for it; a
     * hidden caption stays INVISIBLE, so its fade-out still draws.
     */
    public void setCaptionVisible(boolean visible, boolean animated) {
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        if (captionLayout == null) {
            return;
        }
        captionLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (animated) {
            // A fade-in goes from alpha 0 to 1 and a fade-out from 1 to 0; the start is posted to
            // the view's queue rather than done here.
            Animation fade = new AlphaAnimation(visible ? 0f : 1f, visible ? 1f : 0f);
            fade.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            captionLayout.post(new DelayedAnimationStarter(captionLayout, fade));
        }
    }
}
