package com.obmenix.isxc.settings.model.productupgrade;

import java.text.MessageFormat;

/**
 * A class used to report progress (completion percentage, success, and failure)
 * 
 * 
 */
public class UploadProgress
{
	/**
	 * Renders as e.g. "%50, Complete: true, Success: false, HttpResult: null, Throwable: null".
	 */
	private static final String TO_STR = "%{0}, Complete: {1}, Success: {2}, HttpResult: {3}, Throwable: {4}";

	/**
	 * Data members
	 */		
	protected int total = 1;
	
	protected int current;
	
	protected int increment;
	
	protected boolean isComplete;
	
	protected boolean isSuccess;

	protected Throwable throwable;

	protected String httpResultText;

	/**
	 * @return Total progress value.
	 */
	public int getTotal()
	{
		return total;
	}

	/**
	 * Sets total progress value.
	 * 
	 * @param total
	 *            the total progress value.
	 */
	public void setTotal( int total )
	{
		// Total starts at 1 and non-positive values are ignored, so getPercent never divides by
		// zero.
		if ( total > 0 )
		{
			this.total = total;
		}
	}

	/**
	 * @return Current progress.
	 */
	public int getCurrent()
	{
		return current;
	}

	/**
	 * Sets current progress.
	 * 
	 * @param current
	 *            current progress value.
	 */
	public void setCurrent( int current )
	{
		// Negative values are ignored. Current is not capped at total, so the percentage can
		// exceed 100.
		if ( current >= 0 )
		{
			this.current = current;
		}
	}

	public int getIncrement()
	{
		return increment;
	}

	public void setIncrement( int increment )
	{
		if (increment >= 0)
		{
			this.increment = increment;
		}
	}

	/**
	 * Compute and return completion percentage.
	 * 
	 * @return completion percentage.
	 */
	public int getPercent()
	{
		// Integer division truncates, e.g. current 1 of total 3 gives 33. 100 * current overflows
		// int once current exceeds 21474836.
		return ( 100 * current / total );
	}

	/**
	 * @return Indicates whether upload operation complete.
	 */
	public boolean isComplete()
	{
		return isComplete;
	}

	/**
	 * @param isComplete boolean indicating whether operation complete.
	 */
	public void setComplete( boolean isComplete )
	{
		this.isComplete = isComplete;
	}

	/**
	 * @return boolean indicating operation success.
	 */
	public boolean isSuccess()
	{
		return isSuccess;
	}

	/**
	 * Sets operation success flag.
	 * 
	 * @param isSuccess
	 *            operation success flag.
	 */
	public void setSuccess( boolean isSuccess )
	{
		this.isSuccess = isSuccess;
	}

	public Throwable getThrowable()
	{
		return throwable;
	}

	public void setThrowable( Throwable throwable )
	{
		this.throwable = throwable;
	}

	public String getHttpResultText()
	{
		return httpResultText;
	}

	public void setHttpResultText( String data )
	{
		this.httpResultText = data;
	}
	
	@Override
	public String toString()
	{
		return MessageFormat.format( TO_STR, getPercent(), isComplete(), isSuccess(), getHttpResultText(), getThrowable() );
	}
}
