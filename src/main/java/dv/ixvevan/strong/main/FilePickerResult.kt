package dv.ixvevan.strong.main

import android.net.Uri
import android.webkit.ValueCallback

/** Answers the page's file chooser with the picked files (null when nothing was picked). */
fun ValueCallback<Array<Uri>?>.onResult(uris: Array<Uri>?) = onReceiveValue(uris)
