package com.obmenix.isxc.settings.model.internal.backuprestore.requesters.backup;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.backup.BackupEntry;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * The Test Backup Requester
 */
public class TestBackupRequester extends AbstractXmlServerRequester{
    /**
     * The backup entry to test
     */
	private final BackupEntry _entry;
    /**
     * The returned test result
     */
    private boolean _testResult;

    /**
     * @param host the host
     * @param entry the BackupEntry
     */
    public TestBackupRequester (final Host host, final BackupEntry entry) {
        super(host, "/nbc/compress/backup/test");
        _entry = entry;
    }
    
    /**
     * Retrieves the test result from the server
     * @return 		Test Result
     */
    public boolean getTestResult(){
        return _testResult;
    }
    
	/* (non-Javadoc)
	 * @see com.netbotz.request.AbstractXmlServerRequester#handleXmlResult(java.io.ObjectInputStream)
	 */
	@Override
	protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException {
	    _testResult = input.readBoolean();
	}
	

	@Override
	protected HttpHints decorateHttpHints (HttpHints hints) throws IOException {
		hints = super.decorateHttpHints(hints);
		hints.addParameter("backupentry", objectToXml(_entry));
		return hints;
	}
}
