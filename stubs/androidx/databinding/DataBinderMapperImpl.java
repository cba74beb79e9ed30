// What the Android build generates for the app module: the merged mapper of com.galbevo and the
// modules it depends on.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galbevo.DataBinderMapperImpl());
    }
}
