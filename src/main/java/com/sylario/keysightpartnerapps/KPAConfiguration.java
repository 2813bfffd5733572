package com.sylario.keysightpartnerapps;

/**
 * App configuration class
 */
public class KPAConfiguration {
}
