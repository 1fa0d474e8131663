package a5

/** A holder made with its capacity (ActionHandler kind 29); nothing reads it yet. */
class b_2(@JvmField val capacity: Int)
