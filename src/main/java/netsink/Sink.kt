package netsink

/** The network settings' default sink (AppGlobals.defaultSink); nothing reads a member of it. */
object Sink
