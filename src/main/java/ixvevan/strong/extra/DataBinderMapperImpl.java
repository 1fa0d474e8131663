/*
 * Data binding mapper with no layouts of its own whose dependency list holds only the library's
 * base-adapters mapper.
 */
package ixvevan.strong.extra;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import binding.BinderMapper;

public class DataBinderMapperImpl extends BinderMapper {

    static {
        new SparseIntArray(0);
    }

    @Override
    public final List collectDependencies() {
        // Capacity 1 fits the single mapper added below.
        ArrayList<BinderMapper> result = new ArrayList<BinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }


}
