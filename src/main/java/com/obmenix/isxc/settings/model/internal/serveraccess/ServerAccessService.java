/*
 * Implements the server-access settings service: SNMP, SSH, web server, HTTP proxy and crypto
 * policy. Each method builds a requester for the host held by the ServerConnectionData singleton,
 * calls run(), and then reads the result or checks the outcome. Getters turn requester fields into
 * settings objects, or return the requester's deserialized object directly. Failures are reported
 * in two ways. The proxy set and test methods throw checked exceptions that carry the server's
 * error memo, while setSecurityPolicy returns the HttpError, or null on success.
 */
package com.obmenix.isxc.settings.model.internal.serveraccess;

import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.internal.serveraccess.requesters.GetSNMPRequester;
import com.obmenix.isxc.settings.model.internal.serveraccess.requesters.GetSSHSettingsRequester;
import com.obmenix.isxc.settings.model.internal.serveraccess.requesters.GetSecurityPolicyRequester;
import com.obmenix.isxc.settings.model.internal.serveraccess.requesters.GetWebSettingsRequester;
import com.obmenix.isxc.settings.model.internal.serveraccess.requesters.ServerProxyGetRequester;
import com.obmenix.isxc.settings.model.internal.serveraccess.requesters.ServerProxySetRequester;
import com.obmenix.isxc.settings.model.internal.serveraccess.requesters.ServerProxyTestRequester;
import com.obmenix.isxc.settings.model.internal.serveraccess.requesters.SetSNMPRequester;
import com.obmenix.isxc.settings.model.internal.serveraccess.requesters.SetSSHSettingsRequester;
import com.obmenix.isxc.settings.model.internal.serveraccess.requesters.SetSecurityPolicyRequester;
import com.obmenix.isxc.settings.model.internal.serveraccess.requesters.SetWebSettingsRequester;
import com.obmenix.isxc.settings.model.serveraccess.HttpProxySetException;
import com.obmenix.isxc.settings.model.serveraccess.HttpProxyTestException;
import com.obmenix.isxc.settings.model.serveraccess.IServerAccessService;
import com.obmenix.isxc.settings.model.serveraccess.SNMPSettings;
import com.obmenix.isxc.settings.model.serveraccess.SSHSettings;
import com.netbotz.model.serveradmin.CryptoPolicySettings;
import com.netbotz.model.serveradmin.HttpProxySettings;
import com.netbotz.model.serveradmin.WebServerSettings;
import com.netbotz.net.url.HttpError;

import java.net.HttpURLConnection;

public class ServerAccessService implements IServerAccessService {
    /**
     * The constructor is empty and the class holds no fields, so instances carry no state.
     */
    public ServerAccessService() {
    }

    @Override
    public SNMPSettings getSNMPSettings() {
        GetSNMPRequester r = new GetSNMPRequester(ServerConnectionData.getInstance().getHost());
        r.run();
        // This maps the requester fields into SNMPSettings in the order enabled, port, read
        // password, write password, contact, location.
        return new SNMPSettings(r.isEnabled(), r.getPort(), r.getReadPassword(), r.getWritePassword(), r.getSysContact(), r.getSysLocation());
    }

    @Override
    public void setSNMPSettings(SNMPSettings snmpConfiguration) {
        // Note the order: the SNMPSettings values are passed with port after the passwords and
        // contact before location, which matches SetSNMPRequester's parameter order.
        SetSNMPRequester r = new SetSNMPRequester(ServerConnectionData.getInstance().getHost(), snmpConfiguration.isEnabled(), snmpConfiguration.getReadPassword(), snmpConfiguration.getWritePassword(), snmpConfiguration.getPort(),
                                                  snmpConfiguration.getSysContact(), snmpConfiguration.getSysLocation());
        r.run();
    }

    @Override
    public SSHSettings getSSHSettings() {
        GetSSHSettingsRequester r = new GetSSHSettingsRequester(ServerConnectionData.getInstance().getHost());
        r.run();
        // Both flags go straight into SSHSettings: isRunning first, then shouldRun.
        return new SSHSettings(r.isRunning(), r.shouldRun());
    }

    @Override
    public void setSSHSettings(SSHSettings sshSettings) {
        SetSSHSettingsRequester r = new SetSSHSettingsRequester(ServerConnectionData.getInstance().getHost(), sshSettings.isRunning(), sshSettings.isShouldRun());
        r.run();
    }

    @Override
    public WebServerSettings getWebSettings() {
        GetWebSettingsRequester r = new GetWebSettingsRequester(ServerConnectionData.getInstance().getHost());
        r.run();
        // Returns the deserialized object as received, which stays null if no result was read.
        return r.getSettings();
    }

    @Override
    public void setWebSettings(WebServerSettings webSettings) {
        SetWebSettingsRequester r = new SetWebSettingsRequester(ServerConnectionData.getInstance().getHost(), webSettings);
        r.run();
    }

    @Override
    public HttpProxySettings getServerProxySettings() {
        ServerProxyGetRequester spgr = new ServerProxyGetRequester(ServerConnectionData.getInstance().getHost());
        spgr.run();
        return spgr.getProxySettings();
    }

    @Override
    public void setServerProxySettings(HttpProxySettings proxySettings) throws HttpProxySetException {
        ServerProxySetRequester setReq = new ServerProxySetRequester(ServerConnectionData.getInstance().getHost());
        // The settings must be set before run(), because the request parameter is serialized from
        // this field while the request is being built.
        setReq.setProxySettings(proxySettings);
        setReq.run();
        // On failure the server's error memo becomes the exception message, so callers see the
        // server-side reason.
        if (!setReq.isSuccess())
            throw new HttpProxySetException(setReq.getHttpError().getMemo());
    }

    @Override
    public void testServerProxySettings(String url) throws HttpProxyTestException {
        ServerProxyTestRequester testReq = new ServerProxyTestRequester(ServerConnectionData.getInstance().getHost(), url);
        testReq.run();
        // This follows the same failure path as setServerProxySettings, but throws the
        // test-specific exception type.
        if (!testReq.isSuccess())
            throw new HttpProxyTestException(testReq.getHttpError().getMemo());
    }

    @Override
    public CryptoPolicySettings getSecurityPolicy() {
        GetSecurityPolicyRequester r = new GetSecurityPolicyRequester(ServerConnectionData.getInstance().getHost());
        r.run();
        // The policy object is returned as it was read from the response.
        return r.getSecurityPolicy();
    }

    /**
     * Success is signalled by a null return, so callers must treat any non-null HttpError as a
     * failure. For example, a return code of 500 yields r.getHttpError().
     */
    @Override
    public HttpError setSecurityPolicy(CryptoPolicySettings securityPolicy) {
        SetSecurityPolicyRequester r = new SetSecurityPolicyRequester(ServerConnectionData.getInstance().getHost(), securityPolicy);
        r.run();
        // return codes 200 and -2 both count as success
        if (r.getHttpResult().getURLReturnCode() != HttpURLConnection.HTTP_OK && r.getHttpResult().getURLReturnCode() != -2)
            return r.getHttpError();
        else
            return null;
    }
}
