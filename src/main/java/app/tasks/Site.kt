/*
 * Describes one site entry, whose logo resource and logo URL both default to null, so either image
 * source may be missing.
 */
package app.tasks

data class Site(val name: String, val url: String, val logo: Int? = null, val logoUrl: String? = null)
