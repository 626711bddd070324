/*
 * Creates, edits, removes and lists file transfer client settings on the server. Each method
 * builds a requester for the host held by the shared ServerConnectionData instance, runs it, then
 * checks isSuccess(). Create, edit and list turn a failure into a FileTransferClientException that
 * wraps the requester's throwable, while remove only reports success as a boolean and declares no
 * exception.
 */
package com.obmenix.isxc.settings.model.internal.fileTransferClient;

import com.obmenix.isxc.fileTransferClient.FileTransferClientSettings;
import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.filetransferclient.FileTransferClientException;
import com.obmenix.isxc.settings.model.filetransferclient.IFileTransferClientService;
import com.obmenix.isxc.settings.model.internal.fileTransferClient.requesters.CreateFtcSettingsRequester;
import com.obmenix.isxc.settings.model.internal.fileTransferClient.requesters.EditFtcSettingsRequester;
import com.obmenix.isxc.settings.model.internal.fileTransferClient.requesters.GetAllFtcSettingsRequester;
import com.obmenix.isxc.settings.model.internal.fileTransferClient.requesters.RemoveFtcSettingsRequester;

import java.util.List;

/**
 * Updates or retrieves file transfer settings.
 */
public class FileTransferClientService implements IFileTransferClientService {

    @Override
    public FileTransferClientSettings createFileTransferSettings(final FileTransferClientSettings userSettings)
            throws FileTransferClientException {

        CreateFtcSettingsRequester req = new CreateFtcSettingsRequester(ServerConnectionData.getInstance().getHost(),
                userSettings);
        req.run();
        // The success check comes before the result is read, so a failed create never returns the
        // requester's settings.
        if (!req.isSuccess()) {
            throw new FileTransferClientException(req.getThrowable());
        }
        // Returns the requester's updated settings rather than the argument passed in.
        return req.getUpdateSettings();
    }

    @Override
    public FileTransferClientSettings editFileTransferSettings(final FileTransferClientSettings userSettings)
            throws FileTransferClientException {

        EditFtcSettingsRequester req = new EditFtcSettingsRequester(ServerConnectionData.getInstance().getHost(),
                userSettings);
        req.run();
        if (!req.isSuccess()) {
            throw new FileTransferClientException(req.getThrowable());
        }
        return req.getUpdateSettings();
    }

    @Override
    public boolean removeFileTransferSettings(final FileTransferClientSettings settings) {
        RemoveFtcSettingsRequester req = new RemoveFtcSettingsRequester(ServerConnectionData.getInstance().getHost(),
                settings);
        req.run();
        // Failure details from the requester are dropped here, and only the flag reaches the
        // caller.
        return req.isSuccess();
    }

    @Override
    public List<FileTransferClientSettings> getAllFileTransferSettings() throws FileTransferClientException {

        GetAllFtcSettingsRequester req = new GetAllFtcSettingsRequester(ServerConnectionData.getInstance().getHost());
        req.run();
        // As with create, a failed listing becomes an exception rather than reaching the return
        // with an empty or null list.
        if (!req.isSuccess()) {
            throw new FileTransferClientException(req.getThrowable());
        }
        return req.getAllFtcSettings();
    }
}
