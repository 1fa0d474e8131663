package browser

/** The browser screen as the presenter sees it (the activity implements it). */
interface BrowserContract
