// Stand-in for kk.taurus playerbase (com.kk.taurus.*), which no registry serves: the members the app calls, playing through the served ExoPlayer 2.19.1.
package com.kk.taurus.playerbase.event;

/** Keys of the bundles that go with events. */
public interface EventKey {
    String INT_DATA = "int_data";
    String INT_ARG1 = "int_arg1";
    String INT_ARG2 = "int_arg2";
    String INT_ARG3 = "int_arg3";
    String BOOL_DATA = "bool_data";
    String STRING_DATA = "string_data";
    String SERIALIZABLE_DATA = "serializable_data";
}
