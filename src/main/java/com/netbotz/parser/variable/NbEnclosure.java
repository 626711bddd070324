package com.netbotz.parser.variable;

import java.io.Serializable;

/**
 * An enclosure of devices.
 */
public class NbEnclosure implements Serializable
{
	private static final long serialVersionUID = 1L;
}
