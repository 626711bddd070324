/*
 * Implements the central-server operations by handing each call to a new requester object aimed at
 * the host held by the ServerConnectionData singleton. Every method runs in the same order: build
 * the requester with its inputs, call run(), then read any result from the requester's getters. No
 * state is kept between calls, because each call creates and drops its own requester. Reboot and
 * shutdown use the same requester type and differ only in the action string they pass.
 */
package com.obmenix.isxc.settings.model.internal.server;

import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.internal.server.requesters.RebootRequester;
import com.obmenix.isxc.settings.model.internal.timesettings.requesters.GetNtpRequester;
import com.obmenix.isxc.settings.model.internal.timesettings.requesters.GetTimeRequester;
import com.obmenix.isxc.settings.model.internal.timesettings.requesters.GetTimeZoneRequester;
import com.obmenix.isxc.settings.model.internal.timesettings.requesters.SetNtpRequester;
import com.obmenix.isxc.settings.model.internal.timesettings.requesters.SetTimeRequester;
import com.obmenix.isxc.settings.model.internal.timesettings.requesters.SetTimeZoneRequester;
import com.obmenix.isxc.settings.model.internal.timesettings.requesters.TestNtpRequester;
import com.obmenix.isxc.settings.model.server.ICentralServerService;
import com.obmenix.isxc.settings.model.timesettings.NTPConfig;
import com.obmenix.isxc.settings.model.timesettings.TimeZoneConfig;

/**
 * Stateless, so one instance can serve any number of calls, and each call makes its own request to
 * the current host.
 */
public class CentralServerService implements ICentralServerService {

    @Override
    public void rebootServer() {
        // The "reboot" string becomes the request's action parameter, and RebootRequester looks up
        // the host itself.
        RebootRequester rebootReq = new RebootRequester("reboot");
        rebootReq.run();
    }

    @Override
    public void shutdownServer() {
        // This uses the same endpoint as rebootServer, and only the action value "shutdown" tells
        // the two apart.
        RebootRequester rebootReq = new RebootRequester("shutdown");
        rebootReq.run();
    }

    @Override
    public Long getServerTime() {
        // The host is read from the singleton on every call, so a change of connection takes
        // effect on the next request.
        GetTimeRequester timeReq = new GetTimeRequester(ServerConnectionData.getInstance().getHost());
        timeReq.run();
        // getDate() is read only after run() returns, so it holds whatever the requester filled in
        // while running.
        return timeReq.getDate();
    }

    @Override
    public NTPConfig getNTPConfiguration() {
        GetNtpRequester ntpReq = new GetNtpRequester(ServerConnectionData.getInstance().getHost());
        ntpReq.run();
        // NTP counts as enabled only when the reported daemon status is exactly "running", so a
        // reported "stopped" gives false, and so does any other string.
        return new NTPConfig(ntpReq.getNtpServers(), ntpReq.getNtpdStatus().equals("running"));
    }

    @Override
    public TimeZoneConfig getTimeZoneConfiguration() {
        GetTimeZoneRequester zoneReq = new GetTimeZoneRequester(ServerConnectionData.getInstance().getHost());
        zoneReq.run();
        // Copies all five time-zone and locale values out of the finished requester into one
        // immutable-style config object.
        return new TimeZoneConfig(zoneReq.getAvailTimeZones(), zoneReq.getAvailableLocales(), zoneReq.getCurrentTimeZone(),
                zoneReq.getCurrentLocale(), zoneReq.getLocaleSettings());
    }

    @Override
    public void setServerTime(String millis) {
        // The time is passed on as the caller's string, unchanged and unparsed.
        SetTimeRequester timeReq = new SetTimeRequester(ServerConnectionData.getInstance().getHost(), millis);
        timeReq.run();
    }

    @Override
    public Boolean[] testNTPConfigurations(String[] ntpServers) {
        TestNtpRequester testReq = new TestNtpRequester(ServerConnectionData.getInstance().getHost(), ntpServers);
        testReq.run();
        // Returns the requester's result array as it is, without copying or checking it against
        // the input.
        return testReq.getResults();
    }

    @Override
    public void setTimeZoneSettings(String timeZone, String locale, boolean use24Hour) {
        SetTimeZoneRequester zoneReq = new SetTimeZoneRequester(ServerConnectionData.getInstance().getHost(),
                timeZone,
                locale,
                use24Hour);
        zoneReq.run();
    }

    @Override
    public void setNTPConfiguration(String[] ntpServers, boolean isEnabled) {
        // A true isEnabled is sent as "running" and false as "stopped", the same strings that
        // getNTPConfiguration compares against.
        SetNtpRequester ntpReq = new SetNtpRequester(ServerConnectionData.getInstance().getHost(),
                ntpServers,
                isEnabled ? "running" : "stopped");
        ntpReq.run();
    }
}
