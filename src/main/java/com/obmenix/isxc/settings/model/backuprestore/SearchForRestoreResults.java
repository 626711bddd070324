/*
 * Bundles what a restore search found: data directories each mapped to a string, the server MAC
 * and an error flag, all set once by the constructor and only read afterwards.
 */
package com.obmenix.isxc.settings.model.backuprestore;

import java.io.File;
import java.util.Map;

public class SearchForRestoreResults {

	private final Map<File, String> dataDirs;
	private final String serverMac;
	private final boolean isError;
	
	/**
	 * The map is kept by reference, so later changes by the caller show through getDataDirs.
	 */
	public SearchForRestoreResults(Map<File, String> dataDirs, String serverMac, boolean isError){
		this.dataDirs = dataDirs;
		this.serverMac = serverMac;
		this.isError = isError;
	}
	
	public Map<File, String> getDataDirs(){
		return dataDirs;
	}
	
	public String getServerMac(){
		return serverMac;
	}
	
	public boolean getError(){
		return isError;
	}
}
