package com.netbotz.nls;

/**
 * A message with its key and arguments, not yet put into the user's language.
 */
public class UnresolvedMemo extends Memo
{
	private static final long serialVersionUID = 1L;

	private final String _msg;
	private final String _msgKey;
	private final Object[] _msgArgs;

	public UnresolvedMemo(String msg, String msgKey, Object[] msgArgs)
	{
		_msg = msg;
		_msgKey = msgKey;
		_msgArgs = msgArgs;
	}

	@Override
	public String getMessage()
	{
		return _msg;
	}

	public String getMsgKey()
	{
		return _msgKey;
	}

	public Object[] getMsgArgs()
	{
		return _msgArgs;
	}
}
