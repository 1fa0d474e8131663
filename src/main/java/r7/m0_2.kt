package r7

/** A wrapper of one value ([b]). */
class m0_2(@JvmField val b: Any)
