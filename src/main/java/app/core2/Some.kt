package app.core2

/**
 * 表示存在值的Option实现
 */
data class Some(
    val some: String
) : Option()
