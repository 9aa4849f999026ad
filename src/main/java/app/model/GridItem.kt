package app.model

/**
 * An entry of a grid or list adapter; binders tell the kinds apart by their class.
 */
interface GridItem
