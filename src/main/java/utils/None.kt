package utils

import app.core2.Option

/** The absent value of an [Option]. */
object None : Option()
