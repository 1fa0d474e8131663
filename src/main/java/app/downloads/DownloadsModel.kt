package app.downloads

/** The store of finished downloads, as the bookmark/link menus hold it (no member is called). */
interface DownloadsModel
