package app.dispatch3

import android.net.Uri
import channels.Sink
import com.hjq.permissions.OnPermissionCallback
import consent.ConsentFormCallback
import consent.FormError
import errors.TypedException
import app.core2.ActionDispatcher
import events.FormResult
import fragments.FragmentOwner
import fragments.FragmentRecord
import inject.Supplier
import models.Empty
import app.network.ModuleInfo
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import parsing.ParserException
import storage.ProduceCallback
import storage.Request
import streaming.StreamingManifest
import streaming.StreamingManifestParser
import upstream.DataSourceInputStream
import upstream.StreamParser
import app.collect.MultiTypeWrapper

/**
 * What this does depends on the constructor used. Each interface method casts value to the type it
 * needs, so calling it on a mismatched instance throws ClassCastException.
 */
class TaggedWrapper(
    value: Any?,
    val kind: Int
) : InstanceFactory, FragmentOwner, ConsentFormCallback, OnPermissionCallback, Supplier<Any?>, ProduceCallback, StreamParser {

    var value: Any? = value
        private set

    override fun parse(uri: Uri, source: DataSourceInputStream?): Any {
        try {
            val value = value as XmlPullParserFactory
            val xpp = value.newPullParser()
            // A null encoding lets the pull parser detect the encoding itself.
            xpp.setInput(source, null)
            return StreamingManifestParser(uri.toString()).parse(xpp) as StreamingManifest
        } catch (e: XmlPullParserException) {
            // XML errors surface as a malformed-manifest ParserException.
            throw ParserException.createForMalformedManifest(null, e)
        }
    }

    override fun produceData(request: Request) =
        (value as ActionDispatcher).invoke(request)

    /**
     * Only checks that value is a ModuleInfo. The result is always a new Empty.
     */
    override fun get(): Any {
        (value as ModuleInfo)
        return Empty()
    }

    override fun construct(): Any {
        val value = value as String
        // Always throws, using value as the message.
        throw TypedException(value, 9)
    }

    override fun onConsentFormLoadFailure(error: FormError) {
        val value = value as MultiTypeWrapper
        val second = value.second as Sink
        second.send(FormResult(2, error))
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        (value as (Boolean) -> Unit)(false)
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        // true is passed only when every permission was granted. A partial grant calls nothing
        // here, and a denial passes false.
        if (allGranted) {
            (value as (Boolean) -> Unit)(true)
        }
    }

    override fun toString(): String {
        return when(kind) {
            2 -> super.toString() + "{fragment=" + (value as FragmentRecord) + "}"
            else -> super.toString()
        }
    }

    /**
     * Kind 9 holds an XmlPullParserFactory for parse, and creating it can fail with a
     * RuntimeException. Any other kind holds an access-ordered LinkedHashMap (third argument
     * true).
     */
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
