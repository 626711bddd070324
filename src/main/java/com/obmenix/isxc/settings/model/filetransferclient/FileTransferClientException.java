/*
 * Checked exception for file transfer client operations, with constructors for no detail, a
 * message, or a wrapped cause.
 */
package com.obmenix.isxc.settings.model.filetransferclient;

public class FileTransferClientException extends Exception {

	public FileTransferClientException() {
		super();
	}

	public FileTransferClientException(String msg) {
		super(msg);
	}

	public FileTransferClientException(Throwable t) {
		super(t);
	}
}
