package o6

/** Holder of one value that a supplier hands out ([app.adapter.DispatchAdapter].get reads [y]). */
class x_2 {
    @JvmField
    var y: Any? = null
}
