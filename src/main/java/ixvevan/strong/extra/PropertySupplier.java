/*
 * One class serves as a Callback, a Provider and an m_2, choosing its behaviour by an integer kind
 * fixed at construction. The public static finals are one instance for each kind from 7 to 29. zza
 * switches on kind to call one static getter on zzpi, zzpc, zzqm or zzpu and returns its result
 * boxed as an Object. Some results are narrowed with an int cast before boxing. handle ignores its
 * argument, so instances only supply values.
 */
package ixvevan.strong.extra;

import callbacks.Callback;
import providers.Provider;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpi;
import com.google.android.gms.internal.measurement.zzpu;
import com.google.android.gms.internal.measurement.zzqm;
import com.google.android.gms.measurement.internal.m_2;
import com.google.android.gms.measurement.internal.zzfy;

import java.util.List;

public final class PropertySupplier implements Callback, Provider, m_2 {

    /**
     * Selects the branch in zza; values 7 to 28 each have their own case, and any other value
     * falls to the default.
     */
    public final int kind;
    public PropertySupplier(int kind) {
        this.kind = kind;
    }
    public static PropertySupplier current;

    /**
     * Twenty-three shared instances, kinds 7 through 29, so callers reuse these instead of
     * allocating per call.
     */
    public static final PropertySupplier flagSupplier = new PropertySupplier(7);
    public static final PropertySupplier listSupplier = new PropertySupplier(8);
    public static final PropertySupplier intSupplier = new PropertySupplier(9);
    public static final PropertySupplier longSupplier = new PropertySupplier(10);
    public static final PropertySupplier floatSupplier = new PropertySupplier(11);
    public static final PropertySupplier doubleSupplier = new PropertySupplier(12);
    public static final PropertySupplier stringSupplier = new PropertySupplier(13);
    public static final PropertySupplier bytesSupplier = new PropertySupplier(14);
    public static final PropertySupplier mapSupplier = new PropertySupplier(15);
    public static final PropertySupplier setSupplier = new PropertySupplier(16);
    public static final PropertySupplier nestedSupplier = new PropertySupplier(17);
    public static final PropertySupplier enumSupplier = new PropertySupplier(18);
    public static final PropertySupplier countSupplier = new PropertySupplier(19);
    public static final PropertySupplier sizeSupplier = new PropertySupplier(20);
    public static final PropertySupplier versionSupplier = new PropertySupplier(21);
    public static final PropertySupplier timeSupplier = new PropertySupplier(22);
    public static final PropertySupplier indexSupplier = new PropertySupplier(23);
    public static final PropertySupplier offsetSupplier = new PropertySupplier(24);
    public static final PropertySupplier lengthSupplier = new PropertySupplier(25);
    public static final PropertySupplier hashSupplier = new PropertySupplier(26);
    public static final PropertySupplier codeSupplier = new PropertySupplier(27);
    public static final PropertySupplier modeSupplier = new PropertySupplier(28);
    public static final PropertySupplier levelSupplier = new PropertySupplier(29);

    // Every branch but the first reads zzfy.a, so zzfy is initialized before the value is fetched
    @Override
    public Object zza() {
        // Kind 29, and any kind outside 7 to 28, takes the default branch and returns zzpu.zzd().
        switch (kind) {
            case 7:
                // The Boolean constructor allocates a new object on every call instead of reusing
                // Boolean.TRUE or FALSE.
                return new Boolean(zzpi.zzb());
            case 8: {
                List list = zzfy.a;
                return zzpc.zzb();
            }
            case 9: {
                List list = zzfy.a;
                return zzpc.zze();
            }
            case 10: {
                List list = zzfy.a;
                // The int cast narrows the getter's result before it is boxed, so callers receive
                // an Integer, as in kinds 19, 22, 26, 27 and 28.
                return (int) zzpc.zzao();
            }
            case 11: {
                List list = zzfy.a;
                return zzpc.zzau();
            }
            case 12: {
                List list = zzfy.a;
                return zzpc.zzT();
            }
            case 13: {
                List list = zzfy.a;
                return zzpc.zzL();
            }
            case 14: {
                List list = zzfy.a;
                return zzpc.zzS();
            }
            case 15: {
                List list = zzfy.a;
                return zzpc.zzf();
            }
            case 16: {
                List list = zzfy.a;
                return zzpc.zzE();
            }
            case 17: {
                List list = zzfy.a;
                return zzpc.zzV();
            }
            case 18: {
                List list = zzfy.a;
                return zzpc.zzat();
            }
            case 19: {
                List list = zzfy.a;
                return (int) zzpc.zzo();
            }
            case 20: {
                List list = zzfy.a;
                // Kinds 20 and 21 read from zzqm rather than zzpc.
                return zzqm.zza();
            }
            case 21: {
                List list = zzfy.a;
                return zzqm.zzb();
            }
            case 22: {
                List list = zzfy.a;
                return (int) zzpc.zzu();
            }
            case 23: {
                List list = zzfy.a;
                return zzpc.zzae();
            }
            case 24: {
                List list = zzfy.a;
                return zzpc.zzac();
            }
            case 25: {
                List list = zzfy.a;
                return zzpc.zzD();
            }
            case 26: {
                List list = zzfy.a;
                return (int) zzpc.zzar();
            }
            case 27: {
                List list = zzfy.a;
                return (int) zzpc.zzw();
            }
            case 28: {
                List list = zzfy.a;
                return (int) zzpc.zzB();
            }
            default: {
                List list = zzfy.a;
                return zzpu.zzd();
            }
        }
    }

    @Override
    public void handle(Object o) {

    }
}
