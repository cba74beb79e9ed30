/*
 * Builds the settings screen's five rows from cached labels, each tagged with a SettingsType. The
 * result is one shared list cleared and refilled on every call.
 */
package com.galbevo.util

import com.galbevo.model.SettingsItem
import com.teldetro.ares.helper.CacheManager

import java.util.ArrayList

class SettingsItemsGenerator {
    companion object{

        /**
         * Shared across callers: a list returned earlier is the same object and changes on the
         * next call.
         */
        var itemList = arrayListOf<SettingsItem>()


         fun getSettingsItems(cacheManager: CacheManager): ArrayList<SettingsItem> {
             itemList.clear()
            // The language row's second value is the stored language, read with an empty fallback;
            // the other rows leave both extra values empty.
            itemList.add(SettingsItem(cacheManager.getStaticKey("OTHERS_SCREEN_SELECT_LANGUAGE"),cacheManager.read("GALBEVO_LANGUAGE",""),"", SettingsType.CHOOSE_LANGUAGE))
            itemList.add(SettingsItem(cacheManager.getStaticKey("CONTACT_US_TITLE"),"","", SettingsType.CONTACT_US))
            itemList.add(SettingsItem(cacheManager.getStaticKey("SETTINGS_SCREEN_ABOUT_SUBSCRIPTION_LABEL"),"","", SettingsType.CONDITIONS))
            itemList.add(SettingsItem(cacheManager.getStaticKey("PRIVACY_POLICY"),"","", SettingsType.PRIVACY_TERMS))
            itemList.add(SettingsItem(cacheManager.getStaticKey("OTHERS_SCREEN_REPEAT_INTRO_LABEL"),"","", SettingsType.INTRO))
            return itemList
        }
    }
}
