package providers;

/** Supplies a value (the measurement flag suppliers' zza). */
public interface Provider {
    Object zza();
}
