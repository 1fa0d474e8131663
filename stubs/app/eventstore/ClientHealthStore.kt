// Stand-in for an internal name of Google datatransport (not served by Maven Central): the store of the client's health metrics.
package app.eventstore

interface ClientHealthStore
