/*
 * Reads the host's time zone setup from the gettimezone endpoint: the zone names, the current
 * TimeZone and a LocaleSettings object, read in that order. The locale getters derive their
 * answers from the stored LocaleSettings, so they throw a NullPointerException if called before a
 * response has been handled.
 */
package com.obmenix.isxc.settings.model.internal.timesettings.requesters;

import com.obmenix.isxc.util.Host;
import com.obmenix.varlib.model.bwconfig.LocaleSettings;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class GetTimeZoneRequester extends AbstractXmlServerRequester
{    
    private String[]        _tzones;
    private TimeZone        _tzone;
    private LocaleSettings  _localeSettings;
    
    public GetTimeZoneRequester(Host host)
    {
        super(host, "/nbc/compress/time/gettimezone");
    }
    
    public String[] getAvailTimeZones()
    {
        return _tzones;
    }
    
    public TimeZone getCurrentTimeZone()
    {
        return _tzone;
    }
    
    @Override
    protected void handleXmlResult(ObjectInputStream input) 
        throws ClassNotFoundException, IOException
    {
        _tzones = (String[])input.readObject();
        _tzone = (TimeZone)input.readObject();
        _localeSettings = (LocaleSettings)input.readObject();
    }
    
    public List<String> getAvailableLocales()
    {
        ArrayList<String> availableLocales = new ArrayList<String>();
        
        // Collects the value of each language selection, in list order; an empty selection list
        // gives an empty result.
        for(int i = 0; i < _localeSettings.getLanguageSelections().size(); i++)
        {
            availableLocales.add(
                _localeSettings.getLanguageSelections().get(i).getValue());
        }
        
        return availableLocales;
    }
    
    public String getCurrentLocale()
    {   
        // Unlike the plain getters, this dereferences _localeSettings, so a response must have
        // been handled first.
        return _localeSettings.getLanguage();  
    }
    
    public LocaleSettings getLocaleSettings()
    {
        return _localeSettings;
    }
}
