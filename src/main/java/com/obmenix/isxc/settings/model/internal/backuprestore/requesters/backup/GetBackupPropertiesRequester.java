package com.obmenix.isxc.settings.model.internal.backuprestore.requesters.backup;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.backup.BackupProperties;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * The Class GetBackupPropertiesRequester.
 */
public class GetBackupPropertiesRequester extends AbstractXmlServerRequester{ 
    
    /**
     * The properties used for the backup
     */
    private BackupProperties _properties;
    
	/**
	 * Instantiates a new GetBackupPropertiesRequester.
	 * 
	 * @param host
	 *            the host
	 */
	public GetBackupPropertiesRequester (final Host host) {
		super(host, "/nbc/compress/backup/getbackupproperties");
	}
	
	/**
	 * Retrieves the BackupProperties from the server
	 * @return 		BackupProperties
	 */
	public BackupProperties getProperties(){
		return _properties;
	}

    /* (non-Javadoc)
     * @see com.netbotz.request.AbstractXmlServerRequester#handleXmlResult(java.io.ObjectInputStream)
     */
	@Override
	protected void handleXmlResult(final ObjectInputStream input) throws ClassNotFoundException, IOException {
		_properties = (BackupProperties) input.readObject();
	}
}
