package com.solers.slp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.livetribe.slp.SLP;
import org.livetribe.slp.settings.PropertiesSettings;
import org.livetribe.slp.settings.Settings;

/******************************************************************************
** ServiceLocationManager: stand-in for the com.solers.slp SLP library (RFC 2614
** API), which no registry serves. The protocol work is handed on to LiveTribe
** SLP. Where to ask comes from slp.properties, overridden by -D properties of
** the same names.
******************************************************************************/
public class ServiceLocationManager {
    // LiveTribe logs under its class names, the connector of
    // BoundUDPConnectorFactory under this package's.
    private static final Logger[] m_loggers = {
	Logger.getLogger("org.livetribe.slp"), Logger.getLogger("com.solers.slp") };
    private static Settings	m_settings;

    static {
	ConsoleHandler handler = new ConsoleHandler();
	handler.setLevel(Level.ALL);
	for (Logger logger : m_loggers) {
	    logger.addHandler(handler);
	    logger.setUseParentHandlers(false);
	} // for loop
    } // static

/*****************************************************************************/
    public static void init(Properties configuration) throws IOException {
	Properties properties = load();
	properties.putAll(configuration);
	m_settings = PropertiesSettings.from(properties);
	// net.slp.traceMsg shows LiveTribe's own message logging.
	Level level = Boolean.parseBoolean(properties.getProperty(
					"net.slp.traceMsg")) ? Level.ALL : Level.INFO;
	for (Logger logger : m_loggers) {
	    logger.setLevel(level);
	} // for loop
    } // init

/*****************************************************************************/
    // slp.properties with the -D overrides; RAIDStandIn starts from the same.
    public static Properties load() throws IOException {
	Properties properties = new Properties();
	try (InputStream in = ServiceLocationManager.class.
				getResourceAsStream("/slp.properties")) {
	    properties.load(in);
	} // try
	properties.putAll(System.getProperties());
	return properties;
    } // load

/*****************************************************************************/
    public static Locator getLocator(Locale locale) {
	return new Locator(SLP.newUserAgentClient(m_settings), locale);
    } // getLocator

} // ServiceLocationManager
