package dialog

/** Where a link opens: a new tab in front, one behind, or an incognito screen. */
enum class NewTabType { FOREGROUND, BACKGROUND, INCOGNITO }
