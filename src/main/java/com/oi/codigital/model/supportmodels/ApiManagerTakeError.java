/*
 * A separate type with the same four fields, accessors and constructors as ApiManagerTake: a flag,
 * a register, a manager name and a super name, filled through setters or constructors.
 */
package com.oi.codigital.model.supportmodels;

public class ApiManagerTakeError {

    private boolean isTaken;
    private String register;
    private String managerName;
    private String superName;

    public ApiManagerTakeError() {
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
     * isTaking and setTaking read and write the same isTaken field as isTaken and setTaken.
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
     * The constructors leave any field they do not take at null.
     */
    public ApiManagerTakeError(boolean isTaking, String managerName) {
        this.isTaken = isTaking;
        this.managerName = managerName;
    }

    public ApiManagerTakeError(boolean isTaking, String register, String managerName) {
        this.isTaken = isTaking;
        this.register = register;
        this.managerName = managerName;
    }

    /**
     * The only constructor that fills all four fields.
     */
    public ApiManagerTakeError(boolean isTaking, String register, String managerName, String superName) {
        this.isTaken = isTaking;
        this.register = register;
        this.managerName = managerName;
        this.superName = superName;
    }
}
