// Stand-in for an internal name of Google Mobile Ads (play-services-ads, not served by Maven Central): a class under an obfuscated name in a library package: an ad loader built from a component, a context and an ad unit, and a provider (of the transport scheduler).
package androidx.constraintlayout.motion.widget;

public class k0_2 extends com.google.android.gms.internal.ads.zzfay {
    public k0_2() {}

    public k0_2(com.google.android.gms.internal.ads.p9_2 component, android.content.Context context, String adUnitId) {}

    public Object get() { return null; }

    /** The container's side: every registered component of one type (none here). */
    public java.util.Set<Object> c(Object qualified) { return java.util.Collections.emptySet(); }
}
