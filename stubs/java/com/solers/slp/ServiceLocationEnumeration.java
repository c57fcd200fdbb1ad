package com.solers.slp;

import java.util.Iterator;
import java.util.List;

/******************************************************************************
** ServiceLocationEnumeration: part of the com.solers.slp stand-in; the
** results of one request.
******************************************************************************/
public class ServiceLocationEnumeration {
    private Iterator m_iterator;

    ServiceLocationEnumeration(List results) {
	m_iterator = results.iterator();
    } // constructor

    public boolean hasMoreElements() {
	return m_iterator.hasNext();
    } // hasMoreElements

    public Object nextElement() {
	return m_iterator.next();
    } // nextElement

    public void destroy() {
	m_iterator = null;
    } // destroy

} // ServiceLocationEnumeration
