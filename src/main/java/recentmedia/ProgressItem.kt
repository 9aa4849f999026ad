package recentmedia

import app.model.GridItem

/** The tile shown in the recent-media grid while a photo uploads. */
class ProgressItem : GridItem
