// Stand-in for androidx.navigation:navigation-fragment, which the registry does not serve (only
// navigation-common and navigation-runtime are). It holds just what signup_activity uses: a
// NavHostFragment that reads app:navGraph and shows the graph's <fragment> destinations.
package androidx.navigation.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavHostController
import androidx.navigation.Navigation

/**
 * Hosts a NavHostController whose fragment destinations are shown in this fragment's own view. The
 * controller is set on that view and on the container that carries this fragment's id, so
 * findNavController(containerId) finds it.
 */
open class NavHostFragment : Fragment() {
    private var graphId = 0
    lateinit var navController: NavHostController
        private set

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        // Only app:navGraph is read; app:defaultNavHost is ignored here.
        val values = context.obtainStyledAttributes(attrs, androidx.navigation.R.styleable.NavHost)
        graphId = values.getResourceId(androidx.navigation.R.styleable.NavHost_navGraph, 0)
        values.recycle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The controller gets no OnBackPressedDispatcher here, so the back button does not pop it
        // as it does in the library.
        navController = NavHostController(requireContext())
        navController.setLifecycleOwner(this)
        navController.setViewModelStore(viewModelStore)
        // Only a fragment navigator is added; the library also adds one for <dialog> destinations.
        navController.navigatorProvider.addNavigator(FragmentNavigator(requireContext(), childFragmentManager, id))
        navController.restoreState(savedInstanceState?.getBundle(KEY_NAV_CONTROLLER_STATE))
        if (graphId != 0) navController.setGraph(graphId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).also { it.id = id }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Navigation.setViewNavController(view, navController)
        (view.parent as? View)?.takeIf { it.id == id }?.let { Navigation.setViewNavController(it, navController) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        navController.saveState()?.let { outState.putBundle(KEY_NAV_CONTROLLER_STATE, it) }
    }

    private companion object {
        const val KEY_NAV_CONTROLLER_STATE = "android-support-nav:fragment:navControllerState"
    }
}
