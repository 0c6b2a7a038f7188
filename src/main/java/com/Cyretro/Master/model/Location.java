/*
 * Plain data holder with getters and setters that do no checks. ports starts as an empty list, so
 * getPorts returns a list until setPorts replaces it with whatever list it is given.
 */
package com.Cyretro.Master.model;

import java.util.ArrayList;

/**
 * One stored location: the phone that receives SMS commands, the password put in each command, the
 * SIM model and the ports.
 */
public class Location {

    int id;
    int simModel;
    /**
     * Nothing here ties portCount to ports.size(). ActivityShowPorts draws portCount rows and
     * reads ports by index, so the list needs at least that many entries.
     */
    int portCount;
    String name;
    String phone;
    /**
     * Inserted into each command the activities build. With password 1234, the activate command is
     * *1234*11.
     */
    String password;
    ArrayList<Port> ports = new ArrayList<>();

    public int getPortCount() {
        return portCount;
    }

    public void setPortCount(int portCount) {
        this.portCount = portCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPorts(ArrayList<Port> ports) {
        this.ports = ports;
    }

    public ArrayList<Port> getPorts() {
        return ports;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setSimModel(int simModel) {
        this.simModel = simModel;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public int getSimModel() {
        return simModel;
    }
}
