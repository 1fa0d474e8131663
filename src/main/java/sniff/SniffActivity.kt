package sniff

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import app.tasks.model.ResourceCache

/**
 * The sniffer screen that MainActivity opens on Ctrl+Shift+P: the resources the page sniffer found on the current
 * page (ResourceCache), one line each: type and address.
 */
class SniffActivity : Activity() {

    lateinit var list: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = ListView(this)
        setContentView(list)
    }

    override fun onResume() {
        super.onResume()
        val found = ResourceCache.getPageList(ResourceCache.getCurrentSiteUrl()).orEmpty()
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, found.map { "${it.resourceType ?: ""}  ${it.resourceUrl ?: ""}" })
    }
}
