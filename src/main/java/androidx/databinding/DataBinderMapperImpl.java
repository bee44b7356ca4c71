/*
 * Registers the app package's mapper with the merged mapper when constructed, so every binding
 * lookup is delegated through it.
 */
package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads by this name; it asks the app module's mapper, which
 * in turn lists the base adapters mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.weltalix.prinomex.DataBinderMapperImpl());
  }
}
