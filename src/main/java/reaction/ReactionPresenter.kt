package reaction

/** Handles the other user's reaction row (a "grrrr"). */
interface ReactionPresenter
