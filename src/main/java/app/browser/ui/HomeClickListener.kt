/*
 * Handles home-screen clicks, with id picking the action: opening the subscription screens,
 * showing the current tab's certificate, clearing search or stopping/reloading, sliding the search
 * box up, opening the search-engine picker, and switching home pages. Each branch works only
 * through the BrowserActivity it is given, reading and changing its views, popups and state.
 */
package app.browser.ui

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.kongzue.dialogx.dialogs.CustomDialog
import com.vid_dl.lite.R
import dv.ixvevan.strong.main.SubscriptionActivity
import dv.ixvevan.strong.main.SubscriptionSuccessfulActivity
import coroutines.CoroutineLauncher
import app.files.ImageLoader
import app.files.AppUtils
import app.support.ResourceUtils
import app.dialogs.ActionDialogBinder
import app.support.BundleUtils
import app.config.ResourceStrings
import app.webclient.SslStateError
import app.webclient.SslStateNone
import app.webclient.SslStateValid
import app.webclient.SslCertificateInfo
import androidx.lifecycle.lifecycleScope

class HomeClickListener(
  val fragment: BrowserActivity,
  val id: Int,
) : View.OnClickListener {
  override fun onClick(view: View) {
    val mainActivity = fragment
    when (id) {
      0 -> {
        // "isVip" defaults to false when unset. VIP users see the success screen, and everyone
        // else sees the subscription screen.
        val isVip = ImageLoader.decodeBool("isVip", false)
        if (isVip) {
          mainActivity.startActivity(Intent(mainActivity, SubscriptionSuccessfulActivity::class.java))
        } else {
          mainActivity.startActivity(Intent(mainActivity, SubscriptionActivity::class.java))
        }
      }

      1 -> {
        mainActivity.updateViewsVisibility(false)
      }

      2 -> {
        val tabManager = mainActivity.tabsManager
        // Returns without showing anything when there is no current tab or its WebView has no
        // certificate.
        val tab = tabManager.currentTab ?: return
        val cert = tab.webView?.certificate ?: return
        val secState = tab.tabState.sslState
        val issuedBy = cert.issuedBy
        val issuedTo = cert.issuedTo
        val issuedByName = issuedBy.cName
        val issuedToName = issuedTo.cName
        val organizationName = issuedTo.oName
        val validFrom = cert.validNotBeforeDate
        val validUntil = cert.validNotAfterDate
        val certInfo =
          SslCertificateInfo(
            issuedByName,
            issuedToName,
            organizationName,
            validFrom,
            validUntil,
            secState,
          )

        // Dates are shown in the device locale's short date format.
        val dateFormat =
          android.text.format.DateFormat.getDateFormat(
            mainActivity.applicationContext,
          )
        val inflater = LayoutInflater.from(mainActivity)

        val dialogView =
          inflater.inflate(R.layout.bz, null, false).apply {
            findViewById<TextView>(R.id.xc).text = issuedByName
            // Fall back to the common name when the organization is missing or blank
            findViewById<TextView>(R.id.xe).text = organizationName?.ifBlank { null } ?: issuedToName
            findViewById<TextView>(R.id.xd).text = dateFormat.format(validFrom)
            findViewById<TextView>(R.id.xb).text = dateFormat.format(validUntil)
          }

        // SslStateNone gives a null icon, so the dialog shows none. Because this when is used as a
        // value, any new SSL state type needs its own branch here.
        val icon =
          when (secState) {
            is SslStateNone -> null
            is SslStateValid -> BitmapDrawable(mainActivity.resources, ResourceUtils.roundedIcon(mainActivity, R.drawable.k5))
            is SslStateError -> BitmapDrawable(mainActivity.resources, ResourceUtils.roundedIcon(mainActivity, R.drawable.kj))
          }

        val builder =
          AlertDialog.Builder(mainActivity)
            .setTitle(issuedToName)
            .setView(dialogView)
            .setPositiveButton(R.string.b7, null)
            .setIcon(icon)

        val dialog = builder.show()
        // Sizing runs after show(), so it acts on the dialog that is already displayed.
        extensions.DialogExtensions.setDialogSize(mainActivity, dialog)
      }

      3 -> {
        AppUtils.logEvent(ResourceStrings.searchClearEvent)

        // With the search field focused, the button clears its text. Otherwise it stops or reloads
        // the page.
        val hasFocus = mainActivity.searchView?.hasFocus() == true
        if (hasFocus) {
          mainActivity.searchView?.setText("")
        } else {
          mainActivity.stopOrReloadPage()
        }
      }

      4 -> {

        AppUtils.logEventWithParams("click", BundleUtils.of("name" to "search"))
        // -1f marks that the search box position has not been recorded yet. The first click
        // records it, and later clicks reuse the stored value.
        if (mainActivity.touchStartY == -1f) {
          mainActivity.touchStartY = mainActivity.binding.searchContainer.top.toFloat()
          mainActivity.touchStartX = mainActivity.binding.searchContainer.y
        }

        // Moves the box up by its original top, so top + translationY = 0. For example, a top of
        // 240 gives a translationY of -240 over 300 ms.
        val animator = ObjectAnimator.ofFloat(mainActivity.binding.searchContainer, "translationY", -mainActivity.touchStartY)
        animator.duration =
          300L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addListener(SearchCloseListener(mainActivity))
        animator.start()
      }

      5 -> {
        // Starts the lazily created animator, then opens the engine list below engineAnchor.
        // Engine choices go to BrowserActionHandler id 5, and DismissTask id 1 receives the
        // dialog's lifecycle callbacks.
        mainActivity.animatorLazy.value.start()
        val searchEngines = mainActivity.searchEngineProvider.index
        CustomDialog
          .build()
          .setCustomView(ActionDialogBinder(mainActivity, searchEngines, BrowserActionHandler(mainActivity, 5)))
          .setAlignBaseView(mainActivity.binding.engineAnchor)
          .setBaseViewMargin(0, com.blankj.utilcode.util.e_2.c(10F), 0, 0)
          .setDialogLifecycleCallback(DismissTask(mainActivity, 1))
          .setAlignBaseViewGravity(Gravity.BOTTOM)
          .show(mainActivity)
      }

      6 -> {
        // Only the popup tied to the current page is closed. The finished badge is hidden when
        // leaving page 1.
        if (mainActivity.binding.vp2Home.currentItem == 0) {
          mainActivity.popupWindow
            ?.dismiss()
        }

        if (mainActivity.binding.vp2Home.currentItem == 1) {
          mainActivity.secondaryPopupWindow?.dismiss()
          if (mainActivity.binding.bottomBar.finishedBadge.isVisible) {
            mainActivity.binding.bottomBar.finishedBadge.visibility = View.GONE
          }
        }
        // Read before the pager may be hidden below, so the toolbar update gets the visibility
        // from before the click.
        val visibility = mainActivity.binding.vp2Home.isVisible
        mainActivity.updateToolbarVisibility(visibility)
        mainActivity.showHomeTab(view.id)

        mainActivity.popupWindow?.dismiss()
        mainActivity.popupWindow?.dismiss()

        // The pager is hidden and MainScreenCoroutine id 0 runs only if it was visible. Launching
        // in lifecycleScope ties the coroutine to the activity's lifecycle.
        if (mainActivity.binding.vp2Home.isVisible) {
          mainActivity.binding.vp2Home.visibility = View.GONE

          CoroutineLauncher.launch(mainActivity.lifecycleScope, coroutine = MainScreenCoroutine(mainActivity, null, 0))
        }
      }

      7 -> {
        // Switches to home page 0. The secondary popup and finished badge are cleared only when
        // leaving page 1.
        if (mainActivity.binding.vp2Home.currentItem == 1) {
          mainActivity.secondaryPopupWindow
            ?.dismiss()
          if (mainActivity.binding.bottomBar.finishedBadge.isVisible) {
            mainActivity.binding.bottomBar.finishedBadge.visibility = View.GONE
          }
        }
        mainActivity.popupWindow?.dismiss()
        mainActivity.switchHomePage(0)
        mainActivity.showHomeTab(view.id)
      }

      else -> {
        // Switches to home page 1. The secondary popup is always closed, while the main popup is
        // closed only when leaving page 0.
        if (mainActivity.binding.vp2Home.currentItem == 0) {
          mainActivity.popupWindow
            ?.dismiss()
        }
        mainActivity.secondaryPopupWindow?.dismiss()
        mainActivity.switchHomePage(1)
        mainActivity.showHomeTab(view.id)
      }
    }
  }
}
