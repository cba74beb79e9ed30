/*
 * Turns a landing layout's root view into its binding object and answers the reverse lookups the
 * binding library asks for. getDataBinder maps a layout resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 3. It checks the view's tag against the
 * exact tag string for that layout and builds the matching binding class. getLayoutId maps such a
 * tag string back to the resource id, convertBrIdToString names variable ids, and
 * collectDependencies lists the base adapters mapper as the one other mapper.
 */
package com.teldetro.ares.landing;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldetro.ares.landing.databinding.ActivityLandingBindingImpl;
import com.teldetro.ares.landing.databinding.LandingTemplateErzurumBindingImpl;
import com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBindingImpl;

import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the landing module's layout resource ids and root-view tags to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as a layout outside this module.
   */
  private static final int LAYOUT_ACTIVITYLANDING = 1;

  private static final int LAYOUT_LANDINGTEMPLATEERZURUM = 2;

  private static final int LAYOUT_LANDINGTEMPLATESAKARYA = 3;

  /**
   * Resource id to local number, filled once by the static block below with one entry per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.teldetro.ares.landing.R.layout.activity_landing, LAYOUT_ACTIVITYLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.teldetro.ares.landing.R.layout.landing_template_erzurum, LAYOUT_LANDINGTEMPLATEERZURUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.teldetro.ares.landing.R.layout.landing_template_sakarya, LAYOUT_LANDINGTEMPLATESAKARYA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The layout is identified by the root view's tag, so a missing tag throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLANDING: {
          // Only this exact tag is accepted for activity_landing; a view tagged for another layout
          // but asked for as this one throws IllegalArgumentException.
          if ("layout/activity_landing_0".equals(tag)) {
            return new ActivityLandingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_LANDINGTEMPLATEERZURUM: {
          if ("layout/landing_template_erzurum_0".equals(tag)) {
            return new LandingTemplateErzurumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for landing_template_erzurum is invalid. Received: " + tag);
        }
        case  LAYOUT_LANDINGTEMPLATESAKARYA: {
          if ("layout/landing_template_sakarya_0".equals(tag)) {
            return new LandingTemplateSakaryaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for landing_template_sakarya is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in INTERNAL_LAYOUT_ID_LOOKUP, since each of the three local
    // numbers either returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Tags not in InnerLayoutIdLookup also give 0; for example "layout/landing_template_sakarya_0"
    // gives R.layout.landing_template_sakarya.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0 and 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable id to name: 3 is vm, the id each binding class here checks in setVariable, and 0 is
   * _all.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(3, "vm");
    }
  }

  /**
   * Kept in its own nested class so the map is built on the first getLayoutId call rather than
   * when the mapper class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_landing_0", com.teldetro.ares.landing.R.layout.activity_landing);
      sKeys.put("layout/landing_template_erzurum_0", com.teldetro.ares.landing.R.layout.landing_template_erzurum);
      sKeys.put("layout/landing_template_sakarya_0", com.teldetro.ares.landing.R.layout.landing_template_sakarya);
    }
  }
}
