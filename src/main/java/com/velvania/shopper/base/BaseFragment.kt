package com.velvania.shopper.base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.velvania.goldenrosestore.R
import com.velvania.shopper.app_modules.link.LinkNavigator
import com.velvania.shopper.app_modules.notification_center.NotificationCenterFactory
import com.velvania.shopper.event.EventBus
import com.velvania.shopper.event.LoginStatusEvent
import com.velvania.shopper.event.NavigationEvent
import com.velvania.shopper.ui.base.BaseActivity

/**
 * Base of the app's fragments: a loading indicator, the activity's [SharedViewModel], login status
 * changes from the [EventBus], and the activity's link navigator.
 */
open class BaseFragment : Fragment() {

    /**
     * Shared by all fragments of the hosting activity.
     */
    val sharedViewModel: SharedViewModel by lazy {
        // Lazy, because the activity exists only once the fragment is attached. Reading this
        // earlier throws from requireActivity().
        ViewModelProviders.of(requireActivity()).get(SharedViewModel::class.java)
    }

    /**
     * True until the first login seen by this fragment has been handled.
     */
    var isFirstLogin: Boolean = true

    private var loadingView: View? = null

    /**
     * Kept in a field so that onDestroyView unregisters the same instance it registered.
     */
    private val loginStatusListener: (Any) -> Unit = { event ->
        if (event is LoginStatusEvent) {
            onLoginStatusChanged(event.isLoggedIn, event.source)
        }
    }

    /**
     * Wraps the fragment's content in a frame that also holds the fragment's own loading indicator;
     * return its result from onCreateView.
     */
    open fun createView(view: View): View {
        val context = view.context
        val frame = FrameLayout(context)
        frame.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val overlay = FrameLayout(context)
        // The clickable overlay takes touches while it is visible, so the content under it cannot
        // be used during loading.
        overlay.isClickable = true
        overlay.visibility = View.GONE
        overlay.addView(ProgressBar(context), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Added after the content so that it is drawn on top of it.
        frame.addView(overlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Only the overlay of the latest createView call is kept.
        loadingView = overlay
        return frame
    }

    /**
     * Uses the hosting BaseActivity's indicator when it has one (its content was set with
     * setContentLayout), otherwise the fragment's own.
     */
    open fun showLoading() {
        val host = loadingActivity()
        if (host != null) {
            host.showLoading()
        } else {
            loadingView?.visibility = View.VISIBLE
        }
    }

    open fun hideLoading() {
        val host = loadingActivity()
        if (host != null) {
            host.hideLoading()
        } else {
            loadingView?.visibility = View.GONE
        }
    }

    private fun loadingActivity(): BaseActivity? {
        val host = activity as? BaseActivity ?: return null
        // A BaseActivity whose layout lacks base_loading does not count, and the fragment then
        // uses its own overlay.
        return if (host.findViewById<View>(R.id.base_loading) != null) host else null
    }

    /**
     * Loads the fragment's data; fragments that have any override it.
     */
    open fun loadData() {
    }

    /**
     * Opens the notification center.
     */
    open fun notifyClick() {
        // A new notification center fragment is built for each click.
        EventBus.post(NavigationEvent(NotificationCenterFactory.create()))
    }

    /**
     * Loads an address in the fragment's web content; fragments that have one override it.
     */
    open fun loadUrl(url: String) {
    }

    /**
     * Called for every LoginStatusEvent posted while the fragment has its view, also while another
     * screen (such as LoginActivity) is in front of it.
     */
    open fun onLoginStatusChanged(newStatus: Boolean, requestCode: Int) {
    }

    fun findLinkNavigator(): LinkNavigator? = (activity as? BaseActivity)?.linkNavigator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events are received only between view creation and onDestroyView. Those posted while
        // there is no view are missed.
        EventBus.register(loginStatusListener)
    }

    override fun onDestroyView() {
        EventBus.unregister(loginStatusListener)
        // Drops the destroyed overlay. Until createView runs again, showLoading and hideLoading
        // then do nothing when there is no host indicator.
        loadingView = null
        super.onDestroyView()
    }
}
