package com.hp.autopassj.core.license.server;

import com.hp.autopassj.core.Result;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.TrackerLicense;

import unnamed.ServerLicenseException;

/**
 * 
 * ServerLicense contains all the information about a Remote or Commuter license.
 */
public class ServerLicense extends TrackerLicense  {

	private static final long serialVersionUID = 1L;
	/**
	 * CONCURRENT LICENSE integer constant.
	 */
	public static final int CONCURRENT_LICENSE = 101;
	
	/**
	 * COMMUTER LICENSE integer constant.
	 */
	public static final int COMMUTER_LICENSE = 201;
	
	/**
	 * REMOTE COMMUTER LICENSE integer constant.
	 */
	public static final int REMOTE_COMMUTER_LICENSE = 301;
	
	/**
	 * HTTP
	 */
	public static final String HTTP = "http";

	/**
	 * HTTPS
	 */
	public static final String HTTPS = "https";
		
	public String serverHostName = null;
	public String redundantServerHostName = null;
	public int serverPort = 0;
	public String serverProtocol;
	public String licenseID = null;

	/**
	 * Constructor.
	 */
	public ServerLicense() {
		super();
		serverProtocol = Result.insert("tijo", 60);
	} 
	/**
	 * Copy Constructor
	 * @param lic
	 */
	public ServerLicense(License lic) {	
		super(lic);
		serverProtocol = Result.insert("shin", 27);
	}
	
	/**
	 * Gets the Server host name.
	 * 
	 * @return serverHostName
	 */
	public String getServerHostName() {
		return serverHostName;
	}
	
	/**
	 * Sets the server host name.
	 * 
	 * @param serverHostName
	 */
	public void setServerHostName(String serverHostName) {
		try {
			this.serverHostName = serverHostName;
		} catch (ServerLicenseException e) {
	
		}
	}
	
	/**
	 * Sets the port number.
	 * 
	 * @param serverPort
	 */
	public void setServerPort(int serverPort) {
		try {
			this.serverPort = serverPort;
		} catch (ServerLicenseException e) {
	
		}
	}
	/**
	 * Gets the port number.
	 * 
	 * @return serverPort
	 */
	public int getServerPort() {
		return serverPort;
	}
	
	/**
	 * Gets the server protocol.
	 * 
	 * @return serverProtocol
	 */
	public String getServerProtocol() {		
		return serverProtocol;
	}
	
	/**
	 * Sets the server protocol.
	 * 
	 * @param protocol
	 */
	public void setServerProtocol(String protocol) {
		try {
			this.serverProtocol = protocol;
		} catch (ServerLicenseException e) {
		
		}
	}
	
	/**
	 * Gets the license ID.
	 * 
	 * @return licenseID
	 */
	@Override
	public String getLicenseID()  {
		return licenseID;
	}
	
	/**
	 * Sets the license ID.
	 * 
	 * @param licenseID
	 */
	@Override
	public void setLicenseID(String licenseID)  {
		try {
			this.licenseID = licenseID;
		} catch (ServerLicenseException e) {
			
		}
	}
	
	/**
	 * Gets the redundant server host name.
	 * 
	 * @return redundantServerHostName
	 */
	public String getRedundantServerHostName() {
		return redundantServerHostName;
	}
	
	/**
	 * Sets the redundant server host name.
	 * 
	 * @param redundantServerHostName
	 */
	public void setRedundantServerHostName(String redundantServerHostName) {
		try {
			this.redundantServerHostName = redundantServerHostName;
		} catch (ServerLicenseException e) {
	
		}
	}

}
