package app.buffers

import app.backend.RequestSession

/** An output buffer of a buffer pool. */
class Holder2 : RequestSession()
