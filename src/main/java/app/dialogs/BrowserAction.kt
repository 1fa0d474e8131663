package app.dialogs

/** The entries of the link action dialog (ActionDialogBinder2). */
enum class BrowserAction { COPY_LINK, OPEN_NEW_TAB, OPEN_BACKGROUND, SHARE_LINK, SHARE_URL }
