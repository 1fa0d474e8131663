package app.browser.ui

/** What runs when the guide's interstitial is done: UserGuideBinder's other branch (hide the start button, main screen). */
typealias GuideAdCallback = UserGuideBinder
