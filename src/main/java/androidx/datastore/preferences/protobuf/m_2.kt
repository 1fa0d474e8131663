package androidx.datastore.preferences.protobuf

/** ExoPlayer's DashManifestStaleException under the obfuscated name some callers import. */
typealias m_2 = com.google.android.exoplayer2.source.dash.DashManifestStaleException
