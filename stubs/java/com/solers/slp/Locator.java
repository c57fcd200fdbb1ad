/*
 * Forwards service and attribute queries to a LiveTribe user agent in the locale's language,
 * wrapping each result in this package's types.
 */
package com.solers.slp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.livetribe.slp.Attributes;
import org.livetribe.slp.Scopes;
import org.livetribe.slp.ServiceInfo;
import org.livetribe.slp.ua.UserAgentClient;

/******************************************************************************
** Locator: part of the com.solers.slp stand-in; asks LiveTribe's user agent
** in the language of its locale.
******************************************************************************/
public class Locator {
    private final UserAgentClient m_client;
    private final String	  m_language;

    Locator(UserAgentClient client, Locale locale) {
	m_client = client;
	m_language = locale.getLanguage();
    } // constructor

/*****************************************************************************/
    public ServiceLocationEnumeration findServices(ServiceType type,
				    Vector scopes, String searchFilter) {
	List urls = new ArrayList();
	for (ServiceInfo info : m_client.findServices(type.m_type, m_language,
					    scopes(scopes), searchFilter)) {
	    urls.add(new ServiceURL(info.getServiceURL()));
	} // for loop
	return new ServiceLocationEnumeration(urls);
    } // findServices

/*****************************************************************************/
    // An empty attributeIds asks for all attributes.
    public ServiceLocationEnumeration findAttributes(ServiceURL url,
				    Vector scopes, Vector attributeIds) {
	Attributes attrs = m_client.findAttributes(url.m_url, m_language,
			scopes(scopes), Attributes.fromTags(String.join(",",
			attributeIds)));
	List list = new ArrayList();
	for (String tag : attrs) {
	    list.add(new ServiceLocationAttribute(tag, new Vector(
			Arrays.asList(attrs.valueFor(tag).getValues()))));
	} // for loop
	return new ServiceLocationEnumeration(list);
    } // findAttributes

/*****************************************************************************/
    private static Scopes scopes(Vector scopes) {
	return Scopes.from((String[]) scopes.toArray(new String[0]));
    } // scopes

} // Locator
