package app.datastore

/** The name of a preferences data store; its file is "<name>.preferences_pb". */
class DataStoreName(val name: String)
