/*
 * A plain holder for a taken flag, a register, a manager name and a super name, filled through
 * setters or one of three constructors. It carries no Gson annotations.
 */
package com.oi.codigital.model.supportmodels;

public class ApiManagerTake {

    private boolean isTaken;
    private String register;
    private String managerName;
    private String superName;

    public ApiManagerTake() {
    }

    public String getManagerName() {
        return managerName;
    }

    public String getRegister() {
        return register;
    }

    public String getSuperName() {
        return superName;
    }

    public boolean isTaken() {
        return isTaken;
    }

    /**
     * isTaking and setTaking are aliases of isTaken and setTaken; all four read or write the same
     * isTaken field.
     */
    public boolean isTaking() {
        return isTaken;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public void setSuperName(String superName) {
        this.superName = superName;
    }

    public void setTaken(boolean taken) {
        isTaken = taken;
    }

    public void setTaking(boolean taking) {
        isTaken = taking;
    }

    /**
     * Any field not passed to a constructor stays null.
     */
    public ApiManagerTake(boolean isTaking, String managerName) {
        this.isTaken = isTaking;
        this.managerName = managerName;
    }

    public ApiManagerTake(boolean isTaking, String register, String managerName) {
        this.isTaken = isTaking;
        this.register = register;
        this.managerName = managerName;
    }

    /**
     * The only constructor that sets all four fields.
     */
    public ApiManagerTake(boolean isTaking, String register, String managerName, String superName) {
        this.isTaken = isTaking;
        this.register = register;
        this.managerName = managerName;
        this.superName = superName;
    }
}
