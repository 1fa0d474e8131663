package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.lifecycle.ViewBindingFactory
import bindings.BootstrapBinding

/**
 * The dialog that offers the subscription before a download: two options (subscribe, or watch an ad) and a
 * button that closes the dialog and hands the choice on (true: subscribe) to [onChoice].
 */
class BootstrapDialog(context: Context, val onChoice: (Any?) -> Any?) : Dialog(context) {

    /** Inflated by ViewBindingFactory from this dialog's inflater. */
    val binding: BootstrapBinding by lazy { ViewBindingFactory(this, 17).invoke() as BootstrapBinding }

    private var subscribe = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.optionOne.setOnClickListener { select(true) }
        binding.optionTwo.setOnClickListener { select(false) }
        binding.actionText.setOnClickListener {
            dismiss()
            onChoice(subscribe)
        }
        select(true)
    }

    private fun select(subscribe: Boolean) {
        this.subscribe = subscribe
        binding.optionOne.isSelected = subscribe
        binding.optionTwo.isSelected = !subscribe
    }
}
