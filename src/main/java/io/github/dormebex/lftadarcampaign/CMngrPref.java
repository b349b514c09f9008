/*
 * Shows a settings screen built entirely from the cmngr_pref XML resource; the framework stores
 * each changed value in the app's default shared preferences.
 */
package io.github.dormebex.lftadarcampaign;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class CMngrPref extends PreferenceActivity 
{
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.cmngr_pref);
    }

}
