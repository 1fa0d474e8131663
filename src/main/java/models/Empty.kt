package models

/** The value a module provides where nothing needs to be held: a plain, empty object. */
class Empty
