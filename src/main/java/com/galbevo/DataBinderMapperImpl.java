/*
 * Maps Android layout resource ids and root-view tag strings to the binding classes for
 * twenty-three layouts. It also answers reverse lookups from tags to layout ids and from small
 * integer ids to property names. A layout id first passes through INTERNAL_LAYOUT_ID_LOOKUP to a
 * local id from 1 to 23, which picks a switch branch; that branch requires the view's tag to equal
 * one exact string before building the matching binding. getLayoutId and convertBrIdToString read
 * two static nested tables, each filled once when its holder class is first used.
 * collectDependencies returns two further mapper instances for the caller to consult alongside
 * this one.
 */
package com.galbevo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbevo.databinding.ActivityEditBindingImpl;
import com.galbevo.databinding.ActivityLanguageChooseBindingImpl;
import com.galbevo.databinding.ActivityMainBindingImpl;
import com.galbevo.databinding.ActivityPhotoAdjustBindingImpl;
import com.galbevo.databinding.ActivityPhotoCropBindingImpl;
import com.galbevo.databinding.ActivityPhotoFilterBindingImpl;
import com.galbevo.databinding.ActivityPhotosBindingImpl;
import com.galbevo.databinding.ActivityPopupExitBindingImpl;
import com.galbevo.databinding.ActivitySettingsBindingImpl;
import com.galbevo.databinding.ActivityShareBindingImpl;
import com.galbevo.databinding.ActivitySplashBindingImpl;
import com.galbevo.databinding.ActivityTakePhotoBindingImpl;
import com.galbevo.databinding.ActivityTakeResultBindingImpl;
import com.galbevo.databinding.ActivityWebviewBindingImpl;
import com.galbevo.databinding.ItemAlbumsBindingImpl;
import com.galbevo.databinding.ItemCropCategoryBindingImpl;
import com.galbevo.databinding.ItemCropOptionsBindingImpl;
import com.galbevo.databinding.ItemEditOptionsBindingImpl;
import com.galbevo.databinding.ItemFilterBindingImpl;
import com.galbevo.databinding.ItemPhotosBindingImpl;
import com.galbevo.databinding.ItemStyleCategoriesBindingImpl;
import com.galbevo.databinding.ItemStylesBindingImpl;
import com.galbevo.databinding.LayoutPagerItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and written only in static initializers, so one
 * instance behaves the same as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 23 with no gaps, and 0 is left unused because SparseIntArray.get
   * returns 0 for a missing key; getDataBinder relies on that to tell unknown layouts apart.
   */
  private static final int LAYOUT_ACTIVITYEDIT = 1;

  private static final int LAYOUT_ACTIVITYLANGUAGECHOOSE = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYPHOTOADJUST = 4;

  private static final int LAYOUT_ACTIVITYPHOTOCROP = 5;

  private static final int LAYOUT_ACTIVITYPHOTOFILTER = 6;

  private static final int LAYOUT_ACTIVITYPHOTOS = 7;

  private static final int LAYOUT_ACTIVITYPOPUPEXIT = 8;

  private static final int LAYOUT_ACTIVITYSETTINGS = 9;

  private static final int LAYOUT_ACTIVITYSHARE = 10;

  private static final int LAYOUT_ACTIVITYSPLASH = 11;

  private static final int LAYOUT_ACTIVITYTAKEPHOTO = 12;

  private static final int LAYOUT_ACTIVITYTAKERESULT = 13;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 14;

  private static final int LAYOUT_ITEMALBUMS = 15;

  private static final int LAYOUT_ITEMCROPCATEGORY = 16;

  private static final int LAYOUT_ITEMCROPOPTIONS = 17;

  private static final int LAYOUT_ITEMEDITOPTIONS = 18;

  private static final int LAYOUT_ITEMFILTER = 19;

  private static final int LAYOUT_ITEMPHOTOS = 20;

  private static final int LAYOUT_ITEMSTYLECATEGORIES = 21;

  private static final int LAYOUT_ITEMSTYLES = 22;

  private static final int LAYOUT_LAYOUTPAGERITEM = 23;

  /**
   * Translates an R.layout resource id into one of the local ids above so the switch can use small
   * constant cases; the initial capacity matches the 23 entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Every layout with a switch case needs an entry here; without one, getDataBinder returns null
    // for that layout even though its case exists, and a duplicate key would keep only the last
    // local id put.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit, LAYOUT_ACTIVITYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_choose, LAYOUT_ACTIVITYLANGUAGECHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_adjust, LAYOUT_ACTIVITYPHOTOADJUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_crop, LAYOUT_ACTIVITYPHOTOCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_filter, LAYOUT_ACTIVITYPHOTOFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photos, LAYOUT_ACTIVITYPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_popup_exit, LAYOUT_ACTIVITYPOPUPEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_take_photo, LAYOUT_ACTIVITYTAKEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_take_result, LAYOUT_ACTIVITYTAKERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_albums, LAYOUT_ITEMALBUMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crop_category, LAYOUT_ITEMCROPCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crop_options, LAYOUT_ITEMCROPOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_options, LAYOUT_ITEMEDITOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter, LAYOUT_ITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photos, LAYOUT_ITEMPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_style_categories, LAYOUT_ITEMSTYLECATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_styles, LAYOUT_ITEMSTYLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pager_item, LAYOUT_LAYOUTPAGERITEM);
  }

  /**
   * Returns a new binding for a known layout whose root view carries the expected tag, null for a
   * layout id not in the table, and throws for a known layout with a missing or wrong tag.
   * Example: R.layout.activity_main looks up local id 3, so the tag must equal
   * "layout/activity_main_0" or an IllegalArgumentException naming activity_main is raised.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id comes back as 0 from the SparseIntArray default, which fails the check below
    // and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of layouts outside this table are
      // never required to carry a tag.
      final Object tag = view.getTag();
      // A null tag is rejected with a RuntimeException for every known layout before any case
      // runs, apart from the per-case IllegalArgumentException for a tag with the wrong value.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with "literal".equals(tag), which is false for any non-String tag
      // instead of throwing, so a tag of another type ends in that case's
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        // Every case follows the same pattern: an exact, case-sensitive string match builds the
        // binding from the given component and view, and anything else throws with the received
        // tag in the message.
        case  LAYOUT_ACTIVITYEDIT: {
          if ("layout/activity_edit_0".equals(tag)) {
            return new ActivityEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGECHOOSE: {
          if ("layout/activity_language_choose_0".equals(tag)) {
            return new ActivityLanguageChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOADJUST: {
          if ("layout/activity_photo_adjust_0".equals(tag)) {
            return new ActivityPhotoAdjustBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_adjust is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOCROP: {
          if ("layout/activity_photo_crop_0".equals(tag)) {
            return new ActivityPhotoCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOFILTER: {
          if ("layout/activity_photo_filter_0".equals(tag)) {
            return new ActivityPhotoFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOS: {
          if ("layout/activity_photos_0".equals(tag)) {
            return new ActivityPhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOPUPEXIT: {
          if ("layout/activity_popup_exit_0".equals(tag)) {
            return new ActivityPopupExitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_popup_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKEPHOTO: {
          if ("layout/activity_take_photo_0".equals(tag)) {
            return new ActivityTakePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_take_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKERESULT: {
          if ("layout/activity_take_result_0".equals(tag)) {
            return new ActivityTakeResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_take_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUMS: {
          if ("layout/item_albums_0".equals(tag)) {
            return new ItemAlbumsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_albums is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCROPCATEGORY: {
          if ("layout/item_crop_category_0".equals(tag)) {
            return new ItemCropCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crop_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCROPOPTIONS: {
          if ("layout/item_crop_options_0".equals(tag)) {
            return new ItemCropOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crop_options is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITOPTIONS: {
          if ("layout/item_edit_options_0".equals(tag)) {
            return new ItemEditOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_options is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTER: {
          if ("layout/item_filter_0".equals(tag)) {
            return new ItemFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTOS: {
          if ("layout/item_photos_0".equals(tag)) {
            return new ItemPhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTYLECATEGORIES: {
          if ("layout/item_style_categories_0".equals(tag)) {
            return new ItemStyleCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_style_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTYLES: {
          if ("layout/item_styles_0".equals(tag)) {
            return new ItemStylesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_styles is invalid. Received: " + tag);
        }
        // Last local id, 23; adding a layout needs a new constant, a lookup entry, a case here and
        // a tag entry in InnerLayoutIdLookup, all kept in step.
        case  LAYOUT_LAYOUTPAGERITEM: {
          if ("layout/layout_pager_item_0".equals(tag)) {
            return new LayoutPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pager_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every local id
    // from the table has a case that either returns or throws.
    return null;
  }

  /**
   * Handles bindings over several root views; a null or empty array returns null before any
   * lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Index 0 exists thanks to the length check above, and only this first view is inspected;
      // for a known layout a null tag throws, otherwise no binding is built and null is returned,
      // as for unknown layouts.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Works in the reverse direction of the tag match: returns the R.layout id whose expected tag
   * equals the argument, and 0 for null or an unrecognised tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first so a null tag returns 0 without touching the map; HashMap would accept a null
    // key, but none is stored.
    if (tag == null) {
      return 0;
    }
    // The first access here loads InnerLayoutIdLookup and runs its static block; the Integer is
    // unboxed only after the null check, which avoids a NullPointerException for unknown tags.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for an id from InnerBrLookup, or null when the id has no entry, since
   * SparseArray.get yields null for absent keys; for example, 2 gives "viewModel" and 18 gives
   * null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The shared base-adapter mapper comes first, followed by the mappers of the library modules
    // this module depends on that have layouts of their own.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // A new list with new mapper instances is built on each call, so callers never share one list
    // object between calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.teldetro.ares.landing.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the id-to-name table is built on first use by convertBrIdToString rather than
   * when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Ids 0 to 17 are contiguous; id 0 maps to "_all", while each of the others names a single
      // property.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModelList");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "vm");
      sKeys.put(4, "filterItem");
      sKeys.put(5, "item");
      sKeys.put(6, "activity");
      sKeys.put(7, "staticKeys");
      sKeys.put(8, "photoItem");
      sKeys.put(9, "cacheManager");
      sKeys.put(10, "previewViewVm");
      sKeys.put(11, "styleItem");
      sKeys.put(12, "optionItem");
      sKeys.put(13, "context");
      sKeys.put(14, "flashModeItem");
      sKeys.put(15, "introViewModel");
      sKeys.put(16, "albumItem");
      sKeys.put(17, "viewPagerVm");
    }
  }

  /**
   * Holder for the tag-to-layout table read by getLayoutId; its keys are the same strings that the
   * switch in getDataBinder compares against, so a tag changed in one place must change in the
   * other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are full tag strings and values are this package's R.layout ids, the same ids that
     * INTERNAL_LAYOUT_ID_LOOKUP takes as its keys.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      sKeys.put("layout/activity_edit_0", com.galbevo.R.layout.activity_edit);
      sKeys.put("layout/activity_language_choose_0", com.galbevo.R.layout.activity_language_choose);
      sKeys.put("layout/activity_main_0", com.galbevo.R.layout.activity_main);
      sKeys.put("layout/activity_photo_adjust_0", com.galbevo.R.layout.activity_photo_adjust);
      sKeys.put("layout/activity_photo_crop_0", com.galbevo.R.layout.activity_photo_crop);
      sKeys.put("layout/activity_photo_filter_0", com.galbevo.R.layout.activity_photo_filter);
      sKeys.put("layout/activity_photos_0", com.galbevo.R.layout.activity_photos);
      sKeys.put("layout/activity_popup_exit_0", com.galbevo.R.layout.activity_popup_exit);
      sKeys.put("layout/activity_settings_0", com.galbevo.R.layout.activity_settings);
      sKeys.put("layout/activity_share_0", com.galbevo.R.layout.activity_share);
      sKeys.put("layout/activity_splash_0", com.galbevo.R.layout.activity_splash);
      sKeys.put("layout/activity_take_photo_0", com.galbevo.R.layout.activity_take_photo);
      sKeys.put("layout/activity_take_result_0", com.galbevo.R.layout.activity_take_result);
      sKeys.put("layout/activity_webview_0", com.galbevo.R.layout.activity_webview);
      sKeys.put("layout/item_albums_0", com.galbevo.R.layout.item_albums);
      sKeys.put("layout/item_crop_category_0", com.galbevo.R.layout.item_crop_category);
      sKeys.put("layout/item_crop_options_0", com.galbevo.R.layout.item_crop_options);
      sKeys.put("layout/item_edit_options_0", com.galbevo.R.layout.item_edit_options);
      sKeys.put("layout/item_filter_0", com.galbevo.R.layout.item_filter);
      sKeys.put("layout/item_photos_0", com.galbevo.R.layout.item_photos);
      sKeys.put("layout/item_style_categories_0", com.galbevo.R.layout.item_style_categories);
      sKeys.put("layout/item_styles_0", com.galbevo.R.layout.item_styles);
      sKeys.put("layout/layout_pager_item_0", com.galbevo.R.layout.layout_pager_item);
    }
  }
}
