package app.di

/** The application's dependency module, under the name these callers use. */
typealias AppModule = app.network.AppModule
