/*
 * A FrameLayout that only records a media content object and an image scale type; neither setter
 * triggers a layout or redraw here.
 */
package app.ads.model;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import z0.n_2;

@Deprecated
public class AdMediaView extends FrameLayout {
    private n_2 mediaContent;
    private ImageView.ScaleType scaleType;

    public AdMediaView(Context context) {
        super(context);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setMediaContent(n_2 content) {
        this.mediaContent = content;
    }
}
