package browser

/** Where web traffic goes: directly, through Orbot or through I2P. [value] is the index in the choice list. */
enum class ProxyChoice(val value: Int) { NONE(0), ORBOT(1), I2P(2) }
