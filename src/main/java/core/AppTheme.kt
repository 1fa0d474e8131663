package core

/** The browser's colour theme. */
enum class AppTheme { LIGHT, DARK, BLACK }
