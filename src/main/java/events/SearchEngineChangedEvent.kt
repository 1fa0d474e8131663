package events

/** EventBus event of the browser screen. */
class SearchEngineChangedEvent
