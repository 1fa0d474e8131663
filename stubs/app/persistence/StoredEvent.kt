// Stand-in for an internal name of Google datatransport (not served by Maven Central): an event read back from the store with its row id and context.
package app.persistence

import app.transport.PersistedEvent
import app.transport.TransportContext

class StoredEvent(@JvmField val id: Long, @JvmField val transportContext: TransportContext, @JvmField val event: PersistedEvent)
