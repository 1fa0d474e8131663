package hosts

/** The blocked host names read from a hosts file. */
class HostsData(@JvmField val domains: List<String>)
