/*
 * An empty-state view inflated from a layout with an image and a text label inside a container
 * that starts hidden. Each mode setter records a mode code (1 for no network, 2 for no data, 0
 * before either is called). It then picks the image and text color by the public nightMode flag,
 * sets fixed text and reveals the container.
 */
package com.syroto.hobbysocial.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syroto.hobbysocial.R;

public class CommonNoDataView extends RelativeLayout {

    private ImageView image;
    private TextView noDataText;
    private RelativeLayout imageLayout;
    private Context context;
    private int mode = 0;
    /**
     * Set this before calling a mode setter, because changing it later does not refresh the image
     * or color already shown.
     */
    public boolean nightMode = false;
    private int nodataImageResId = R.drawable.common_no_data_image;

    public CommonNoDataView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // With attachToRoot true, the layout is added to this view and this view is returned, so
        // the lookups below search it.
        View indexView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.general_no_data_view, this, true);
        image = (ImageView) indexView.findViewById(R.id.withoutdata_image);
        noDataText = (TextView) indexView.findViewById(R.id.withoutdata_text);
        imageLayout = (RelativeLayout) indexView.findViewById(R.id.withoutdata_layout);
        imageLayout.setVisibility(View.GONE);
    }

    public ImageView getImage() {
        return image;
    }

    public RelativeLayout getImageLayout() {
        return imageLayout;
    }

    public int getMode() {
        return mode;
    }

    /**
     * This only changes which view later mode setters update. The given view is not added to the
     * hierarchy.
     */
    public void setImage(ImageView image) {
        this.image = image;
    }

    public void setImageLayout(RelativeLayout imageLayout) {
        this.imageLayout = imageLayout;
    }

    public void setNoDataMode(int resId, int noTextColorResId) {
        mode = 2;
        image.setImageResource(nightMode ? R.drawable.common_no_data_image : resId);
        // Outside night mode, the caller's value goes straight to setTextColor as a color value.
        // In night mode a fixed ARGB literal replaces it.
        noDataText.setTextColor(nightMode ? 0xFF506370 : noTextColorResId);
        noDataText.setText("暂无新内容");

        imageLayout.setVisibility(View.VISIBLE);
    }

    public void setNoNetMode() {
        mode = 1;
        if (nightMode)
            image.setImageResource(R.drawable.common_net_anormal_night);
        else
            image.setImageResource(R.drawable.common_net_anormal);
        noDataText.setText("网络异常");
        noDataText.setTextColor(nightMode ? 0xFF506370 : 0xFFE2E5E1);
        imageLayout.setVisibility(View.VISIBLE);
    }

    public void setNodataimage_resid(int resId) {
        nodataImageResId = resId;
    }
}
