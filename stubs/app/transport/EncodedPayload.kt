// Stand-in for an internal name of Google datatransport (not served by Maven Central): event bytes with their encoding.
package app.transport

import app.datatransport.Encoding

class EncodedPayload(@JvmField val encoding: Encoding, @JvmField val bytes: ByteArray)
