package db

/**
 * Stands for androidx.room.migration.AutoMigrationSpec (Room 2.4), which the served Room 2.3.0 lacks;
 * AppDatabase_Impl's auto-migration hooks name it.
 */
interface AutoMigrationSpec
