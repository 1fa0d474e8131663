package bloom

/** A set of hosts that can be asked whether it holds one (a filter may answer yes for a host it does not hold). */
interface Membership {
    fun contains(item: app.factory.ItemWithName): Boolean
}
