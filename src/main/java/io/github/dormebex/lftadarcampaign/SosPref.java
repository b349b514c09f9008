/*
 * Shows a settings screen built entirely from the sos_pref XML resource; the framework stores each
 * changed value in the app's default shared preferences.
 */
package io.github.dormebex.lftadarcampaign;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class SosPref extends PreferenceActivity 
{
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.sos_pref);
    }

}
