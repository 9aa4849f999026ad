package events

/**
 * Posted on the default EventBus when the premium flag or the filter settings change, so the grids
 * and premium screens refresh.
 */
class FilterChangedEvent
