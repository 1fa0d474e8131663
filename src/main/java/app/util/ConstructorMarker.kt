/*
 * A class whose only constructor takes a nullable DefaultConstructorMarker and stores nothing.
 */
package app.util

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarker(marker: DefaultConstructorMarker?)
