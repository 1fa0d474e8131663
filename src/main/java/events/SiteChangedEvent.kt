package events

/** The page shown changed; the "videos found" badge is refreshed. */
class SiteChangedEvent
