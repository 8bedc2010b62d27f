package app.ui.click

/**
 * Something that acts when its button is clicked; MultiActionClickListener (kind 3) forwards the
 * click to it.
 */
interface ActionHandler {
    fun handleClick()
}
