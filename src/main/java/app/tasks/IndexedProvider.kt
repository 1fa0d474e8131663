package app.tasks

/**
 * A lazy value's initializer chosen by [kind] (R8 merged such lambdas into one class). GuideActivity creates lazies of
 * kinds 4 and 5 and never reads them; their bodies are not in the project, so reading one fails with that said.
 */
class IndexedProvider(val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        throw UnsupportedOperationException("IndexedProvider kind $kind: its body is not in the project")
}
