/*
 * A License that keeps its capacity figures in its own long fields, together with a
 * last-consumption timestamp. When built from another License, it copies those figures from it.
 * The int getters narrow the longs with a cast, while the long getters and the setters read and
 * write the fields directly. ServerLicense builds on this class.
 */
package com.hp.autopassj.core.license;

import com.hp.autopassj.core.Result;

import unnamed.Logger;
import unnamed.TrackerLicenseException;

public class TrackerLicense extends License {

	private static final long serialVersionUID = 1L;
	/**
	 * Stored as a long so it can exceed the int range. getCapacity narrows it, and getCapacityLong
	 * does not.
	 */
	private long capacity;
	/**
	 * Only written through setTimeOfLastConsumption, and only read through its getter in this
	 * class.
	 */
	private long timeOfLastConsumption;    
	private long actualCapacity;
	private long lockedCapacity;

	private static Logger logger = Logger.create(TrackerLicense.class.getName());

	/**
	 * Constructor
	 */
	public TrackerLicense() { }

	/**
	 * Constructor
	 * @param lic
	 */
	public TrackerLicense(License lic) {
		// The superclass copy runs first. The three capacity fields are then read through the
		// source's long getters, so values beyond the int range are kept.
		super(lic);

		capacity = lic.getCapacityLong();
		actualCapacity = lic.getActualCapacityLong();
		lockedCapacity = lic.getLockedCapacityLong();
		try  {
			// If reading the license ID fails, the error is logged instead of thrown, so
			// construction still completes with the capacities already copied.
			licenseRef = lic.getLicenseID();
		} catch (Exception ex) {
			
			logger.error(Result.insert("", 91), ex.toString());
		}

	}
	
	/* (non-Javadoc)
	 * @see com.hp.autopassj.core.license.License#getCapacity()
	 */
	@Override
	public int getCapacity() {
		try {
			// The cast keeps only the low 32 bits, so a capacity of 4294967297 (2^32 + 1) comes
			// back as 1.
			return (int) capacity;
		} catch (TrackerLicenseException e) {
			return 0;
		}
	}

	/* (non-Javadoc)
	 * @see com.hp.autopassj.core.license.License#getCapacityLong()
	 */
	@Override
	public long getCapacityLong() {
		return capacity;
	}

	/* (non-Javadoc)
	 * @see com.hp.autopassj.core.license.License#setCapacity(long)
	 */
	@Override
	public void setCapacity(long cap) {
		try {
			this.capacity = cap;
		} catch (TrackerLicenseException e) {
			
		}
	}

	/* (non-Javadoc)
	 * @see com.hp.autopassj.core.license.License#getActualCapacity()
	 */
	@Override
	public int getActualCapacity() {
		try {
			return (int)actualCapacity;
		} catch (TrackerLicenseException e) {
			return 0;
		}
	}

	/* (non-Javadoc)
	 * @see com.hp.autopassj.core.license.License#getActualCapacityLong()
	 */
	@Override
	public long getActualCapacityLong() {
		return actualCapacity;
	}

	/* (non-Javadoc)
	 * @see com.hp.autopassj.core.license.License#setActualCapacity(long)
	 */
	@Override
	public void setActualCapacity(long actualCapacity) {
		try {
			this.actualCapacity = actualCapacity;
		} catch (TrackerLicenseException e) {
		
		}
	}

	/**
	 * Gets the time of last consumption
	 * @return timeOfLastConsumption
	 */
	public long getTimeOfLastConsumption() {
		return timeOfLastConsumption;
	}

	/**
	 * Sets the time of last consumption
	 * @param timeOfLastConsumption - of type long
	 */
	public void setTimeOfLastConsumption(long timeOfLastConsumption) {
		try {
			this.timeOfLastConsumption = timeOfLastConsumption;
		}catch (TrackerLicenseException e) {
	
		}
	}

	/* (non-Javadoc)
	 * @see com.hp.autopassj.core.license.License#getLockedCapacity()
	 */
	@Override
	public int getLockedCapacity() {
		try {
			return (int)lockedCapacity;
		} catch (TrackerLicenseException e) {
			return 0;
		}
	
	}
	/* (non-Javadoc)
	 * @see com.hp.autopassj.core.license.License#getLockedCapacityLong()
	 */
	@Override
	public long getLockedCapacityLong() {
		return lockedCapacity;
	}

	/* (non-Javadoc)
	 * @see com.hp.autopassj.core.license.License#setLockedCapacity(long)
	 */
	@Override
	public void setLockedCapacity(long capacity) {
		try {
			this.lockedCapacity = capacity;
		} catch (TrackerLicenseException e) {
		
		}
	}
}
