package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The app's activity-result contracts under one name, picked by kind: 2 asks for one runtime
 * permission (a permission name in, granted out), any other kind starts an activity for its
 * result (an Intent in, an ActivityResult out).
 */
@Suppress("UNCHECKED_CAST")
class y0_2(val kind: Int) : ActivityResultContract<Any?, Any?>() {
    private val contract: ActivityResultContract<Any?, Any?> =
        (if (kind == 2) ActivityResultContracts.RequestPermission() else ActivityResultContracts.StartActivityForResult())
            as ActivityResultContract<Any?, Any?>

    override fun createIntent(context: Context, input: Any?): Intent = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = contract.parseResult(resultCode, intent)
}
