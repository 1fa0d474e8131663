package app.tasks

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import adapter.SiteAdapter
import dv.ixvevan.strong.main.HomePageView
import kotlinx.coroutines.CoroutineScope

/** Binds the two site lists that the home page loaded (on the main thread); a tap goes to the home page's click handling. */
class HomeListsCoroutine(
    val dataList: RecyclerView,
    val context: Context,
    val homePage: List<Site>,
    val recommendList: RecyclerView,
    val recommendRes: List<Site>,
    val homePageView: HomePageView,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dataList.adapter = SiteAdapter(context, homePage.toMutableList(), homePageView.otherAdapterOnclick)
        recommendList.adapter = SiteAdapter(context, recommendRes.toMutableList(), homePageView.otherAdapterOnclick)
    }
}
