// Stand-in for the data-binding library's base-adapters mapper (androidx.databinding:databinding-adapters is not
// served here): a mapper with no layouts and no dependencies.
package androidx.databinding.library.baseAdapters;

import binding.BinderMapper;

public class DataBinderMapperImpl extends BinderMapper {
}
