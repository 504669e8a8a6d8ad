/*
 * Backs a ViewPager2 with three fragments: the adapter stores each page's position in its
 * arguments, and the page reads that index to pick its title from intro_titles.
 */
package pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenvotro.zunucamera.R

/** The three intro pages that IntroFragment pages through; index 2 is the last. */
class IntroPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * The intro_titles array must hold at least three entries, or page 2 indexes past its end and
     * throws ArrayIndexOutOfBoundsException.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment =
        IntroPageFragment().apply { arguments = Bundle().apply { putInt("position", position) } }
}

/** One intro page: the title at its position. */
class IntroPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast requires intro_page's root view to be a TextView; any other root throws
        // ClassCastException.
        val view = inflater.inflate(R.layout.intro_page, container, false) as TextView
        view.text = resources.getStringArray(R.array.intro_titles)[requireArguments().getInt("position")]
        return view
    }
}
