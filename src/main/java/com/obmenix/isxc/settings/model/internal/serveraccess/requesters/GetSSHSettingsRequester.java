/*
 * Fetches the SSH service state as two booleans: whether it is running now and whether it should
 * run. The service reads them after run().
 */
package com.obmenix.isxc.settings.model.internal.serveraccess.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class GetSSHSettingsRequester extends AbstractXmlServerRequester {
        /**
         * Both flags stay false until handleXmlResult has decoded a response.
         */
        private boolean isRunning;
        private boolean shouldRun;
        
    public GetSSHSettingsRequester(Host host) {
        super(host, "/nbc/compress/serveradmin/getsshsettings");
    }

        /**
         * @return the isRunning
         */
        public boolean isRunning() {
            return isRunning;
        }

        /**
         * @return the shouldRun
         */
        public boolean shouldRun() {
            return shouldRun;
        }
        
        @Override
        protected void handleXmlResult(ObjectInputStream iInputStream) throws ClassNotFoundException, IOException {
            // The order matters: the first boolean in the stream is the current state and the
            // second is the desired state.
            isRunning = iInputStream.readBoolean();
            shouldRun = iInputStream.readBoolean();
        }
    }
