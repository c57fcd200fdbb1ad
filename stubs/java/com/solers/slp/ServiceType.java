package com.solers.slp;

/******************************************************************************
** ServiceType: part of the com.solers.slp stand-in.
******************************************************************************/
public class ServiceType {
    final org.livetribe.slp.ServiceType m_type;

    public ServiceType(String type) {
	m_type = new org.livetribe.slp.ServiceType(type);
    } // constructor

} // ServiceType
