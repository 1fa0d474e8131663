package services

import android.content.Context

/** Gives the application context to the components built from it. */
class ContextService(@JvmField val context: Context)
