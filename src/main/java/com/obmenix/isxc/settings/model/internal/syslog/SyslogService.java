/*
 * Reads and writes the server's syslog configuration through requesters aimed at the host in
 * ServerConnectionData. The write path checks the requester's success flag after run and turns a
 * failure into an IllegalArgumentException. Reads do no such check and just return what was
 * captured.
 */
package com.obmenix.isxc.settings.model.internal.syslog;

import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.internal.syslog.requesters.GetSyslogConfigRequester;
import com.obmenix.isxc.settings.model.internal.syslog.requesters.SetSyslogConfigRequester;
import com.obmenix.isxc.settings.model.syslog.ISyslogService;
import com.obmenix.varlib.model.syslog.SyslogProperties;
import com.netbotz.net.url.HttpError;

public class SyslogService implements ISyslogService {

	@Override
	public SyslogProperties getSyslogConfig() {
        GetSyslogConfigRequester req = new GetSyslogConfigRequester(ServerConnectionData.getInstance().getHost());
        req.run();
        return req.getSyslogConfig();
	}

	@Override
	public void setSyslogConfig(SyslogProperties syslogConfig) {
        SetSyslogConfigRequester req = new SetSyslogConfigRequester (ServerConnectionData.getInstance().getHost(), syslogConfig);
        req.run();
        
        // The default message is used unless the HTTP error supplies usable text.
        if (!req.isSuccess()) {
            HttpError error = req.getHttpError();
    		String message = "Failed to save syslog settings";
    		// A null error, a null message, or a message that is blank after trimming, such as "
    		// ", keeps the default text.
    		if ((error != null) && ((error.getMessage() != null) && !(error.getMessage().trim()).isEmpty())) {
    			// Take message text from the request's HTTP error
    			message = error.getMessage();
    		}
    		throw new IllegalArgumentException(message);
		}
	}
}
