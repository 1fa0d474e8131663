package events

/** Posted when the site tag of the page being sniffed changes (ResourceCache.setTag); MainActivity listens. */
class SiteChangedEvent
