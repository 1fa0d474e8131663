package app.network

/** The application's dependency module: the object the component's providers are built from. */
class AppModule
