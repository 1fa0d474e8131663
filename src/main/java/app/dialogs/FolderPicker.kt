package app.dialogs

/** The folder chooser of the bookmark dialog is the bookmark controller. */
typealias FolderPicker = BookmarkController
