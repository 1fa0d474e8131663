package app.files

/** Where an ad slot stands: nothing asked yet, a request in flight, an ad ready (LOADED, or READY for the onboarding slots), or failed. */
enum class AdLoadState {
    IDLE,
    LOADING,
    LOADED,
    READY,
    FAILED,
}
