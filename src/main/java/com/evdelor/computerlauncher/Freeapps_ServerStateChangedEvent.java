/*
 * A class with no fields or behaviour beyond its no-argument constructor.
 */
package com.evdelor.computerlauncher;

public class Freeapps_ServerStateChangedEvent {

	public Freeapps_ServerStateChangedEvent() {
	}
}
