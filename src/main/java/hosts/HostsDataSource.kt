package hosts

import logging.Logger

/** Where a hosts file is read from: an AssetManager (the bundled file) or a File, with the logger. */
class HostsDataSource(@JvmField val logger: Logger, @JvmField val source: Any)
