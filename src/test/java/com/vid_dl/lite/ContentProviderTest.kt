package com.vid_dl.lite

import android.net.Uri
import dv.ixvevan.strong.sync.MyContentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The provider declared in the manifest answers through the content resolver as its code does.
@RunWith(RobolectricTestRunner::class)
class ContentProviderTest {
    @Test
    fun providerAnswersThroughResolver() {
        Robolectric.setupContentProvider(MyContentProvider::class.java, "com.vid_dl.lite.provider")
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val uri = Uri.parse("content://com.vid_dl.lite.provider/items")
        assertNull(resolver.query(uri, null, null, null, null))
        assertNull(resolver.insert(uri, null))
        assertEquals(0, resolver.delete(uri, null, null))
    }
}
