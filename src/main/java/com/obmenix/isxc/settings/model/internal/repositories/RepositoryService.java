/*
 * Implements the repository service by turning each call into one server request. Every method
 * builds a requester for the host held by the ServerConnectionData singleton, calls run() on it
 * synchronously, and for queries then reads the values the requester stored while handling the
 * response. A new requester is created for each call and never shared, so no state carries over
 * between calls. Settings and test replies are repacked into RepositorySettings and
 * RepositoryTestResults value objects.
 */
package com.obmenix.isxc.settings.model.internal.repositories;

import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.internal.repositories.requesters.CreateRepositoryRequester;
import com.obmenix.isxc.settings.model.internal.repositories.requesters.DeleteRepositoryRequester;
import com.obmenix.isxc.settings.model.internal.repositories.requesters.DiskArrayRequester;
import com.obmenix.isxc.settings.model.internal.repositories.requesters.GetRepositoryRequester;
import com.obmenix.isxc.settings.model.internal.repositories.requesters.GetRepositorySettingsRequester;
import com.obmenix.isxc.settings.model.internal.repositories.requesters.LocalMigrateRequester;
import com.obmenix.isxc.settings.model.internal.repositories.requesters.ManualPurgeRequester;
import com.obmenix.isxc.settings.model.internal.repositories.requesters.TestRepositoryRequester;
import com.obmenix.isxc.settings.model.internal.repositories.requesters.UpdateRepositorySettingsRequester;
import com.obmenix.isxc.settings.model.repositories.IRepositoryService;
import com.obmenix.isxc.settings.model.repositories.RepositorySettings;
import com.obmenix.isxc.settings.model.repositories.RepositoryTestResults;
import com.netbotz.model.remoteresource.RemoteResourceConfig;
import com.netbotz.model.repository.FileRepositoryConfig;
import com.netbotz.model.repository.PurgeConfiguration;
import com.netbotz.model.repository.RepositoryInfo;
import com.netbotz.xfer.settings.DiskArrayStatus;

import java.util.Calendar;
import java.util.Collection;

public class RepositoryService implements IRepositoryService
{
  @Override
  public void deleteRepository(String id)
  {
    // The host is read at call time, so each request goes to whichever server the session is
    // connected to when the method runs.
    DeleteRepositoryRequester req =
      new DeleteRepositoryRequester(ServerConnectionData.getInstance().getHost(), id);
    req.run();
  }

  @Override
  public DiskArrayStatus getDiskArrayStatus()
  {
    DiskArrayRequester dar = new DiskArrayRequester();
    // run() must finish before the getter is read, because the status field is only filled in
    // while the response is handled.
    dar.run();
    return dar.getDiskArrayStatus();
  }

  @Override
  public void runManualPurge(Calendar stop,
                             boolean purgeAlertHistory, boolean purgeAlertBinaries,
                             boolean purgeSensor, boolean purgeSurveillance,
                             boolean purgeTagClips, boolean purgeEventLog)
  {
    // The six flags are passed in the same order as this method's parameters, and the requester
    // maps each one to its own request parameter.
    ManualPurgeRequester req =
      new ManualPurgeRequester(ServerConnectionData.getInstance().getHost(), stop,
        purgeAlertHistory, purgeAlertBinaries, purgeSensor, purgeSurveillance,
        purgeTagClips, purgeEventLog);
    req.run();
  }

  @Override
  public void updateRepositorySettings(PurgeConfiguration purgeConfiguration, boolean localRepositoryCacheOnly)
  {
    // Both settings go out together in a single request.
    UpdateRepositorySettingsRequester req = new UpdateRepositorySettingsRequester(
                                             ServerConnectionData.getInstance().getHost(),
                                             purgeConfiguration, localRepositoryCacheOnly);
    req.run();
  }

  @Override
  public void runLocalMigrate()
  {
    // Nothing is returned here; the server's migrating flag can later be read through
    // getRepositorySettings.
    LocalMigrateRequester localReq =
      new LocalMigrateRequester(ServerConnectionData.getInstance().getHost());
    localReq.run();
  }

  @Override
  public Collection<RepositoryInfo> getRepositories()
  {
    GetRepositoryRequester repoReq =
      new GetRepositoryRequester(ServerConnectionData.getInstance().getHost());
    repoReq.run();
    // Returns the deserialized collection the requester read.
    return repoReq.getRepositories();
  }

  @Override
  public RepositorySettings getRepositorySettings()
  {
    GetRepositorySettingsRequester settingsReq =
      new GetRepositorySettingsRequester(ServerConnectionData.getInstance().getHost());

    settingsReq.run();

    // The argument order differs from the reply order: the server sends purge configuration,
    // cache-only, purging, migrating, while this constructor takes migrating, purging, cache-only,
    // configuration.
    return new RepositorySettings(settingsReq.isMigrating(),
                                  settingsReq.isPurging(),
                                  settingsReq.isLocalRepositoryCacheOnly(),
                                  settingsReq.getPurgeConfiguration());
  }

  @Override
  public void createRepository(FileRepositoryConfig repositoryConfiguration)
  {
    CreateRepositoryRequester req =
      new CreateRepositoryRequester(ServerConnectionData.getInstance().getHost(), repositoryConfiguration);
    req.run();
  }

  @Override
  public RepositoryTestResults testRepository(RemoteResourceConfig config)
  {
    // The config is only sent for testing; no repository is created by this call.
    TestRepositoryRequester testReq =
      new TestRepositoryRequester(ServerConnectionData.getInstance().getHost(), config);
    testReq.run();

    // The reply is reordered as well: the server sends success, error message, free space,
    // read-only, and this constructor receives success, free space, read-only, error message.
    return new RepositoryTestResults(testReq.succeeded(), testReq.getFilesystemFree(),
      testReq.isReadOnly(), testReq.getErrorMsg());
  }

}
