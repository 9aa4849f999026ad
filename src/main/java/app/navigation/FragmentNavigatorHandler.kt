package app.navigation

/** The host activity that shows the screens its presenters open: the app's ImageViewer. */
typealias FragmentNavigatorHandler = navigation.ImageViewer
