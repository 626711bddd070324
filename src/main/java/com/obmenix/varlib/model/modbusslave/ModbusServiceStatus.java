package com.obmenix.varlib.model.modbusslave;

import java.io.Serializable;

/**
 * The BMS Modbus slave mode.
 */
public class ModbusServiceStatus implements Serializable
{
	private static final long serialVersionUID = 1L;
}
