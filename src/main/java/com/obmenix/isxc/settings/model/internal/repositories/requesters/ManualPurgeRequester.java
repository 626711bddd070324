/*
 * Requests a manual purge of the selected kinds of data, bounded by a stop Calendar. The
 * constructor stores six flags and the Calendar. decorateHttpHints turns them into request
 * parameters: each flag as the string true or false, and the Calendar as XML.
 */
package com.obmenix.isxc.settings.model.internal.repositories.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.util.Calendar;

public class ManualPurgeRequester extends AbstractXmlServerRequester
{

  private final boolean purgeAlertHistory;
  private final boolean purgeAlertBinary;
  private final boolean purgeSensor;
  private final boolean purgeSurveillance;
  private final boolean purgeTaggedClips;
  private final boolean purgeEventLog;
  private final Calendar stop;

  public ManualPurgeRequester(Host host,
    Calendar stop, boolean purgeAlertHistory, boolean purgeAlertBinary,
    boolean purgeSensor, boolean purgeSurveillance, boolean purgeTaggedClips,
    boolean purgeEventLog)
  {
    super(host, "/nbc/compress/repository/manualPurge", false);

    this.purgeAlertHistory = purgeAlertHistory;
    this.purgeAlertBinary = purgeAlertBinary;
    this.purgeSensor = purgeSensor;
    this.purgeSurveillance = purgeSurveillance;
    this.purgeTaggedClips = purgeTaggedClips;
    this.purgeEventLog = purgeEventLog;
    this.stop = stop;
  }

  @Override
  protected HttpHints decorateHttpHints(HttpHints hints) throws IOException
  {
    hints = super.decorateHttpHints(hints);

    // Boolean.toString yields the literal text, so a false flag is sent as the string false.
    hints.addParameter("purgeAlertHistory", Boolean.toString(purgeAlertHistory));
    hints.addParameter("purgeAlertBinary", Boolean.toString(purgeAlertBinary));
    hints.addParameter("purgeSensor", Boolean.toString(purgeSensor));
    hints.addParameter("purgeSurveillance", Boolean.toString(purgeSurveillance));
    hints.addParameter("purgeTaggedClips", Boolean.toString(purgeTaggedClips));
    // The parameter name differs from the field name: purgeEventLog is sent as
    // purgeEventLogMessageHistory, so renaming either side must keep this key.
    hints.addParameter("purgeEventLogMessageHistory", Boolean.toString(purgeEventLog));
    // stop is sent as XML from objectToXml, not as a numeric time.
    hints.addParameter("stop", objectToXml(stop));

    return hints;
  }

}
