package selection

/** The items chosen in a multiple-choice list (DispatchFunction1 kind 14 stores the result). */
class SelectionStore {
    var selectedItems: Set<*> = HashSet<Any?>()
}
