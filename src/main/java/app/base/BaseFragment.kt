package app.base

import androidx.fragment.app.Fragment

/**
 * The common base of the app's pages (the download lists, the guide and promotion pages). The
 * pages keep their own state; this base adds nothing to [Fragment] beyond one type that the rename
 * dialog and the pagers can hold any of them by.
 */
open class BaseFragment : Fragment()
