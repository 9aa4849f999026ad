/*
 * Registers the app module's generated mapper when the merged mapper is built, so binding lookups
 * for the app's layouts reach it.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name: it merges the app's mapper, which
 * adds the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.selvevan.grizzly.DataBinderMapperImpl());
  }
}
