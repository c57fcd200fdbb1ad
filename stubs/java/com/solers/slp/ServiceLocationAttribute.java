/*
 * Holds an attribute id and the value Vector it was given.
 */
package com.solers.slp;

import java.util.Vector;

/******************************************************************************
** ServiceLocationAttribute: part of the com.solers.slp stand-in.
******************************************************************************/
public class ServiceLocationAttribute {
    private final String m_id;
    private final Vector m_values;

    ServiceLocationAttribute(String id, Vector values) {
	m_id = id;
	m_values = values;
    } // constructor

    public String getId() {
	return m_id;
    } // getId

    public Vector getValues() {
	return m_values;
    } // getValues

} // ServiceLocationAttribute
