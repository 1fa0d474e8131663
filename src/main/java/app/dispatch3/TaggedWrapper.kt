/*
 * Adapts one stored `value` to several callback interfaces by casting it in each override, so an
 * instance only serves the interface it was built for. The one-argument constructor makes `value`
 * an XmlPullParserFactory for kind 9, which `parse` uses, or else an access-ordered map.
 * Permission results and consent-form failures are passed on to a stored function or event
 * subject.
 */
package app.dispatch3

import android.net.Uri
import com.hjq.permissions.OnPermissionCallback
import consent.ConsentFormCallback
import consent.FormError
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.bumptech.glide.manager.SupportRequestManagerFragment
import app.core2.ActionDispatcher
import events.FormResult
import pc.Supplier
import models.Empty
import app.network.AppModule as ModuleInfo
import androidx.datastore.core.CorruptionException
import java.io.InputStream
import reactive.EventSubject
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import com.google.android.exoplayer2.ParserException
import streaming.StreamingManifest
import streaming.StreamingManifestParser
import com.google.android.exoplayer2.upstream.ParsingLoadable
import app.collect.MultiTypeWrapper

class TaggedWrapper(
    value: Any?,
    val kind: Int
) : ObjectConstructor<Any?>, RequestManagerTreeNode, ConsentFormCallback, OnPermissionCallback, Supplier<Any?>, ParsingLoadable.Parser<Any> {

    var value: Any? = value
        private set

    /**
     * Each call makes a fresh pull parser from the shared factory. The null encoding leaves
     * encoding detection to the parser, and XML errors are rethrown as malformed-manifest
     * ParserExceptions.
     */
    override fun parse(uri: Uri, source: InputStream): Any {
        try {
            val value = value as XmlPullParserFactory
            val xpp = value.newPullParser()
            xpp.setInput(source, null)
            return StreamingManifestParser(uri.toString()).parse(xpp) as StreamingManifest
        } catch (e: XmlPullParserException) {
            throw ParserException.createForMalformedManifest(null, e)
        }
    }

    /**
     * Serves the ActionDispatcher constructor, which sets kind 8.
     */
    fun produceData(request: CorruptionException) =
        (value as ActionDispatcher).invoke(request)

    override fun get(): Any {
        (value as ModuleInfo)
        return Empty()
    }

    /**
     * Always throws, using the stored string as the message.
     */
    override fun construct(): Any {
        val value = value as String
        throw JsonIOException(value)
    }

    override fun onConsentFormLoadFailure(error: FormError) {
        val value = value as MultiTypeWrapper
        val second = value.second as EventSubject
        second.onNext(FormResult(2, error))
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        (value as (Boolean) -> Unit)(false)
    }

    /**
     * A partial grant does not call the function at all, so only a full grant reports true.
     */
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) {
            (value as (Boolean) -> Unit)(true)
        }
    }

    /** Kind 2: the request managers under the fragment's own tree node. */
    override fun getDescendants(): Set<RequestManager> =
        (value as SupportRequestManagerFragment).requestManagerTreeNode.descendants

    override fun toString(): String {
        return when(kind) {
            // Only kind 2 stores a fragment, so only that kind appends it.
            2 -> super.toString() + "{fragment=" + (value as SupportRequestManagerFragment) + "}"
            else -> super.toString()
        }
    }

    constructor(kind: Int) : this(null, kind) {
        when(kind) {
            9 -> value = try {
                XmlPullParserFactory.newInstance()
            } catch (e: XmlPullParserException) {
                throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
            }
            else -> value = LinkedHashMap<Any, Any>(0, 0.75f, true)
        }
    }

    constructor(produceNewData: ActionDispatcher) : this(produceNewData, 8)
}
