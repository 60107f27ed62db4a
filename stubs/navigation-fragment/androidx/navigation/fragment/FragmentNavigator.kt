// Stand-in for navigation-fragment's FragmentNavigator (see NavHostFragment.kt beside it).
package androidx.navigation.fragment

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Shows each destination by replacing the fragment in the container; every destination after the
 * first goes on the fragment back stack under its entry's id, so popping an entry pops to it.
 */
@Navigator.Name("fragment")
open class FragmentNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : Navigator<FragmentNavigator.Destination>() {

    override fun createDestination(): Destination = Destination(this)

    /**
     * navOptions and navigatorExtras are ignored here, so no animations or shared elements are
     * applied, unlike the library.
     */
    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        for (entry in entries) {
            val destination = entry.destination as Destination
            // A class name with a leading dot is not completed with the package name, as the
            // library does.
            val fragment = fragmentManager.fragmentFactory.instantiate(context.classLoader, destination.className)
            fragment.arguments = entry.arguments
            val transaction = fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(containerId, fragment)
                .setPrimaryNavigationFragment(fragment)
            if (state.backStack.value.isNotEmpty()) transaction.addToBackStack(entry.id)
            transaction.commit()
            state.push(entry)
        }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        fragmentManager.popBackStack(popUpTo.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        state.pop(popUpTo, savedState)
    }

    /**
     * A <fragment> destination of a navigation graph; android:name gives the fragment's class.
     */
    @NavDestination.ClassType(Fragment::class)
    open class Destination(navigator: Navigator<out Destination>) : NavDestination(navigator) {
        lateinit var className: String
            private set

        override fun onInflate(context: Context, attrs: AttributeSet) {
            super.onInflate(context, attrs)
            className = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
        }
    }
}
