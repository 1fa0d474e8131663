package app.dialogs

/** A confirm dialog's action: ActionClickListener's last branch runs [onConfirm], then dismisses the dialog. */
class ConfirmDialogBinder(val onConfirm: () -> Any?)
