/*
 * Declares create, edit, remove and list operations on file transfer client settings; create, edit
 * and list may throw FileTransferClientException.
 */
package com.obmenix.isxc.settings.model.filetransferclient;

import com.obmenix.isxc.fileTransferClient.FileTransferClientSettings;

import java.util.List;

public interface IFileTransferClientService {

	FileTransferClientSettings createFileTransferSettings(FileTransferClientSettings clientSettings) throws FileTransferClientException;
	
	FileTransferClientSettings editFileTransferSettings(FileTransferClientSettings clientSettings) throws FileTransferClientException;
	
	/**
	 * Unlike the other operations, removal reports through its boolean result and declares no
	 * checked exception.
	 */
	boolean removeFileTransferSettings(FileTransferClientSettings clientSettings);

	List<FileTransferClientSettings> getAllFileTransferSettings() throws FileTransferClientException;

}
