package com.Cyretro.Master.model;

/**
 * One switchable output of a location. Its id is the number written into SMS commands.
 */
public class Port {
    int id;
    String label;
    int state;
    boolean enabled;

    public Port(){

    }
    /**
     * Arguments run id, state, name, enabled, and name is stored as the label.
     */
    public Port(int id, int state, String name, boolean enable){
        this.label=name;
        this.id=id;
        this.state=state;
        this.enabled=enable;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

    }

    /**
     * enabled has no boolean getter; this 1 or 0 form is the only way to read it.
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
