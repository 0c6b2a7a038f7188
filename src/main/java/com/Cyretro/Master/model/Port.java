/*
 * Holds one port of a location: its id, label, owning location id and enabled state, set either
 * through the four-argument constructor or through the setters.
 */
package com.Cyretro.Master.model;

public class Port {
    int id;
    String label;
    int locationId;
    boolean enabled;

    public Port(){

    }
    /**
     * Arguments run id, location id, name, enabled, and name is stored as the label.
     */
    public Port(int id, int locationId, String name, boolean enable){
        this.label=name;
        this.id=id;
        this.locationId=locationId;
        this.enabled=enable;
    }

    public int getLocationId() {
        return this.locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

    }

    /**
     * Gives the enabled state as an int, 1 for true and 0 for false. There is no boolean getter.
     */
    public int getEnabledFlag() {
        return this.enabled ? 1 : 0;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public String getLabel() {
        return label;
    }


}
