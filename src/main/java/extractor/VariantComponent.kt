package extractor

/** What the module provides for the clock slot; [kind] tells which variant was asked for. */
class VariantComponent(@JvmField val kind: Int)
