/*
 * Wraps a LiveTribe service URL for its host and text.
 */
package com.solers.slp;

/******************************************************************************
** ServiceURL: part of the com.solers.slp stand-in.
******************************************************************************/
public class ServiceURL {
    final org.livetribe.slp.ServiceURL m_url;

    ServiceURL(org.livetribe.slp.ServiceURL url) {
	m_url = url;
    } // constructor

    public String getHost() {
	return m_url.getHost();
    } // getHost

    public String toString() {
	return m_url.getURL();
    } // toString

} // ServiceURL
