package nh

/** Thrown when a `when` over a value meets a case it does not know; [kind] tells which holder threw it. */
class i_2(@JvmField val kind: Int) : NoWhenBranchMatchedException()
