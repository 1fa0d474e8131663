package request

/** The local-file tab initializer under the name the suggestion task uses (the class is app.web.WebRequest). */
typealias WebRequest = app.web.WebRequest
