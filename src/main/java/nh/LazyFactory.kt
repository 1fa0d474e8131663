package nh

/** The lazy-holder factory under the name some callers use. */
typealias LazyFactory = app.common.LazyFactory
