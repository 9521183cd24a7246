/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.evdelor.computerlauncher.freeapps_NetworkDiscovery;

public class Freeapps_HostBean {
}
