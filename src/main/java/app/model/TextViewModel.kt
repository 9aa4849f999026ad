/*
 * Grid item that carries only a fixed text.
 */
package app.model

class TextViewModel(
    val text: String
) : GridItem
