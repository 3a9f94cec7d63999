/*
 * Registers each module's mapper with the merged mapper, so a binding or layout lookup goes to
 * whichever registered mapper knows that layout.
 */
package androidx.databinding;

/** The app's mapper that DataBindingUtil loads: one line per module mapper, each bringing its dependencies. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garrilix.answer.DataBinderMapperImpl());
    addMapper(new com.garrilix.feed.DataBinderMapperImpl());
    addMapper(new com.garrilix.ddhl.DataBinderMapperImpl());
  }
}
