package com.solers.slp;

import java.net.DatagramSocket;

import org.livetribe.slp.settings.Keys;
import org.livetribe.slp.settings.Settings;
import org.livetribe.slp.spi.net.BroadcastSocketUDPConnector;
import org.livetribe.slp.spi.net.UDPConnector;

/******************************************************************************
** BoundUDPConnectorFactory: part of the com.solers.slp stand-in, named in
** slp.properties. LiveTribe's broadcast UDP connector binds the sockets it
** sends from to the wildcard address; these are bound to the first address of
** net.slp.interfaces instead.
******************************************************************************/
public class BoundUDPConnectorFactory implements UDPConnector.Factory {

    public UDPConnector newUDPConnector(final Settings settings) {
	return new BroadcastSocketUDPConnector(settings) {
	    public DatagramSocket newDatagramSocket() {
		return newDatagramSocket(settings.get(Keys.ADDRESSES_KEY)[0]);
	    } // newDatagramSocket
	};
    } // newUDPConnector

} // BoundUDPConnectorFactory
