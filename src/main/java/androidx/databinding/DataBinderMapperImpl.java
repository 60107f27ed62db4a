/*
 * Registers the app package's mapper once, in the constructor, so the merged mapper can resolve
 * that package's layouts.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it joins the app's layouts
 * (com.sysania.shotl.DataBinderMapperImpl) and, through its dependencies, the library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.sysania.shotl.DataBinderMapperImpl());
  }
}
