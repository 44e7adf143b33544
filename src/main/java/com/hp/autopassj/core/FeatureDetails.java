package com.hp.autopassj.core;

/**
 * The feature a Result was validated for.
 */
public class FeatureDetails {
}
