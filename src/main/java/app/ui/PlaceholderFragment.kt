package app.ui

import androidx.fragment.app.Fragment

/**
 * Base of the pages shown in a tab of a host activity (NoticeFragment): a plain Fragment whose
 * subclasses build their own view.
 */
open class PlaceholderFragment : Fragment()
