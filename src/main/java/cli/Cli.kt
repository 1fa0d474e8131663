package cli

/** A command-line option as MultiTypeWrapper.printWordWrapped lists it: short and long name, argument count, description. */
class CliOption(
    @JvmField val opt: String?,
    @JvmField val longOpt: String?,
    @JvmField val argCount: Int,
    @JvmField val description: String?
)

/** The options to print, by name. */
class OptionSet {
    @JvmField
    val optionMap: MutableMap<String, CliOption> = LinkedHashMap()
}
