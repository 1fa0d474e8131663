package adstyle

/** The style a TemplateView may be given; the view only lays itself out again when it is set. */
class NativeTemplateStyle
