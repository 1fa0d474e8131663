package app.callback

import app.browser.ui.LanguageBean

/** Called with the language chosen in the language list (app.ui.list.ActionClickListener kind 5). */
typealias LanguageSelectListener = (LanguageBean) -> Unit
