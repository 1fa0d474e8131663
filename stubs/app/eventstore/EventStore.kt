// Stand-in for an internal name of Google datatransport (not served by Maven Central): the event store as its users see it.
package app.eventstore

interface EventStore
