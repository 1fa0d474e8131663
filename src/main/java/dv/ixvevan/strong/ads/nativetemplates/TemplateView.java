/*
 * Frame layout that inflates a native-ad template chosen by a styled attribute, with the medium
 * template as the default, and fills it from a Google Mobile Ads NativeAd. Once the template's
 * children exist, onFinishInflate looks them up by id. setNativeAd then copies headline, call to
 * action, icon, body and rating into them, registers each with the NativeAdView, and attaches the
 * ad. showLoading and setNativeAd switch between a Lottie skeleton animation and the ad view, and
 * destroyNativeAd releases the ad and hides the whole frame.
 */
package dv.ixvevan.strong.ads.nativetemplates;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import adstyle.NativeTemplateStyle;

import attrs.TemplateViewAttrs;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.vid_dl.lite.R;

public class TemplateView extends FrameLayout {

    private static final String TAG = "TemplateView";

    /**
     * Names returned by getTemplateTypeName for the two known layouts.
     */
    private static final String MEDIUM_TEMPLATE = "medium_template";
    private static final String SMALL_TEMPLATE = "small_template";

    /**
     * Layout resource id read from the styled attribute; compared against both template layouts to
     * name the template and decide whether it is a banner.
     */
    private int templateType;
    private NativeTemplateStyle styles;
    private NativeAdView nativeAdView;
    private NativeAd nativeAd;
    private TextView headlineView;
    private TextView bodyView;
    private ImageView iconView;
    private RatingBar ratingBar;
    private Button callToActionView;
    private MediaView mediaView;
    private LottieAnimationView skeletonView;

    /**
     * Skips initView, so this constructor inflates no template and leaves every child view field
     * unset.
     */
    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private boolean adHasOnlyStore(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Reads index 0 of TemplateViewAttrs.VALUES; when the attribute is absent, the medium
        // template layout is used.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, TemplateViewAttrs.VALUES, 0, 0);
        try {
            templateType = a.getResourceId(0, R.layout.medium_template);
        } finally {
            // Recycling in finally returns the TypedArray even if reading throws.
            a.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the template as a child, so the later
        // onFinishInflate can find its views by id.
        inflater.inflate(templateType, this);
    }

    public void setStyles(NativeTemplateStyle styles) {
        // Keeps the style object and requests a redraw and a new layout pass.
        this.styles = styles;
        applyStyles();
    }

    private void applyStyles() {
        invalidate();
        requestLayout();
    }

    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    /**
     * Maps the inflated layout id to its template name; any other layout gives an empty string.
     */
    public String getTemplateTypeName() {
        if (templateType == R.layout.medium_template) {
            return MEDIUM_TEMPLATE;
        } else if (templateType == R.layout.small_template) {
            return SMALL_TEMPLATE;
        }
        return "";
    }

    /**
     * Every asset view is registered with nativeAdView before nativeAdView.setNativeAd runs at the
     * end. headlineView, callToActionView and nativeAdView are used without null checks, so the
     * template must contain them.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;

        String headline = nativeAd.getHeadline();
        nativeAd.getImages();
        String body = nativeAd.getBody();
        NativeAd.Image icon = nativeAd.getIcon();
        String cta = nativeAd.getCallToAction();
        nativeAd.getAdvertiser();
        Double starRating = nativeAd.getStarRating();
        nativeAd.getStore();
        nativeAd.getPrice();

        // Set the headline view
        headlineView.setText(headline);
        nativeAdView.setHeadlineView(headlineView);

        // Set the call to action view
        callToActionView.setText(cta);
        nativeAdView.setCallToActionView(callToActionView);

        // 設定 icon 顯示
        if (icon != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
            nativeAdView.setIconView(iconView);
        } else {
            // With no icon the view is hidden and never registered as the icon view.
            iconView.setVisibility(GONE);
        }

        // Set the body view
        if (bodyView != null) {
            bodyView.setText(body);
            nativeAdView.setBodyView(bodyView);
        }

        // Set the rating
        if (ratingBar != null) {
            // The bar shows only a positive rating: 4.5 fills 4.5 of 5 stars, while null or 0.0
            // hides the bar and leaves it unregistered.
            if (starRating != null && starRating > 0.0) {
                ratingBar.setVisibility(VISIBLE);
                ratingBar.setMax(5);
                ratingBar.setNumStars(5);
                ratingBar.setRating(starRating.floatValue());
                nativeAdView.setStarRatingView(ratingBar);
            } else {
                ratingBar.setVisibility(GONE);
            }
        }

        // Set the media view
        if (mediaView != null) {
            nativeAdView.setMediaView(mediaView);
        }

        // Make the ad visible
        setVisibility(VISIBLE);
        nativeAdView.setNativeAd(nativeAd);
        nativeAdView.setVisibility(VISIBLE);

        // 隱藏骨架屏
        if (skeletonView != null) {
            // The animation is cancelled before hiding so the invisible skeleton stops playing.
            skeletonView.cancelAnimation();
            skeletonView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Clearing the field means a second call destroys nothing; the frame is hidden either way.
     */
    public void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        setVisibility(GONE);
    }

    public boolean isAdShow() {
        // Counts as shown only while an ad is held and this frame is VISIBLE; after
        // destroyNativeAd both checks fail.
        return nativeAd != null && getVisibility() == VISIBLE;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        // INVISIBLE keeps the ad view's space in the layout while the skeleton plays; setNativeAd
        // reverses both steps.
        nativeAdView.setVisibility(INVISIBLE);
        if (skeletonView != null) {
            skeletonView.setVisibility(VISIBLE);
            skeletonView.playAnimation();
        }
    }

    /**
     * True only for the small template; the medium or any other layout counts as not a banner.
     */
    public boolean isNativeBanner() {
        if (templateType == R.layout.medium_template) {
            return false;
        } else if (templateType == R.layout.small_template) {
            return true;
        }
        return false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Body, rating bar, media and skeleton may be absent from a template and are null-checked
        // wherever they are used.
        nativeAdView = findViewById(R.id.native_ad_view);
        headlineView = findViewById(R.id.headline);
        bodyView = findViewById(R.id.body);
        ratingBar = findViewById(R.id.rating_bar);
        if (ratingBar != null) {
            // Disabled so the bar only displays the rating and takes no touch input.
            ratingBar.setEnabled(false);
        }
        callToActionView = findViewById(R.id.call_to_action);
        iconView = findViewById(R.id.icon);
        mediaView = findViewById(R.id.media_view);

        skeletonView = findViewById(R.id.skeleton_view);
    }
}
