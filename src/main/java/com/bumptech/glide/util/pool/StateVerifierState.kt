package com.bumptech.glide.util.pool

/**
 * App helper in Glide's package: marks a pooled object's verifier released (true) or in use (false); Glide keeps
 * the setter package-private. Reading it answers whether it was last marked released here.
 */
private val releasedVerifiers = java.util.Collections.synchronizedMap(java.util.WeakHashMap<StateVerifier, Boolean>())

var StateVerifier.released: Boolean
    get() = releasedVerifiers[this] == true
    set(value) {
        releasedVerifiers[this] = value
        setRecycled(value)
    }
