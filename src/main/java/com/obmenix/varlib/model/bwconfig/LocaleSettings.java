/*
 * Holds the server's current language and the languages it offers as nbVarString values, both from
 * the constructor. The list is kept as passed, so the caller's later changes to it show through
 * getLanguageSelections.
 */
package com.obmenix.varlib.model.bwconfig;

import com.obmenix.botzware.interfaces.nbVarString;
import java.io.Serializable;
import java.util.List;

/**
 * The server's language and the languages it offers.
 */
public class LocaleSettings implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String _language;
	private List<nbVarString> _languageSelections;

	public LocaleSettings(String language, List<nbVarString> languageSelections)
	{
		_language = language;
		_languageSelections = languageSelections;
	}

	public String getLanguage()
	{
		return _language;
	}

	public List<nbVarString> getLanguageSelections()
	{
		return _languageSelections;
	}
}
