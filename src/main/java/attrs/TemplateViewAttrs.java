package attrs;

import com.vid_dl.lite.R;

/** The styleable attributes of TemplateView: index 0 is the template layout (gnt_template_type). */
public final class TemplateViewAttrs {
    public static final int[] VALUES = R.styleable.TemplateView;

    private TemplateViewAttrs() {}
}
