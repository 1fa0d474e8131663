package app.tasks.ui2

/** The to-do/detected-video list adapter is [TaskListAdapter] (its 4-argument constructor, filled with setItems/setTasks). */
typealias TaskTodoAdapter = TaskListAdapter
