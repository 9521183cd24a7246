/*
 * Pairs a Freeapps_HostBean with a separate host name string; the constructor sets both, and both
 * remain public and changeable.
 */
package com.evdelor.computerlauncher.freeapps_model;

import com.evdelor.computerlauncher.freeapps_NetworkDiscovery.Freeapps_HostBean;

public class Freeapps_HostObj {
    public String hostName;
    public Freeapps_HostBean host;

    public Freeapps_HostObj(Freeapps_HostBean host, String hostName) {
        this.host = host;
        this.hostName = hostName;
    }
}
