/*
 * Bundles a name, a code and a message with the RequestTarget they are meant for; all four are set
 * once by the constructor and only read afterwards.
 */
package com.oi.codigital.events;

public class ControllerRequestHolder {

    private String name;
    private RequestTarget controller;
    private String code;
    private String message;

    public ControllerRequestHolder(String name, RequestTarget target, String code, String message) {
        this.name = name;
        // The target parameter is stored under the name controller and read back through
        // getController.
        this.controller = target;
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public RequestTarget getController() {
        return controller;
    }

    public String getCode() {
        return code;
    }

    public static enum RequestTarget {
        BA_CONTROLLER,
        DIRECT_PENDENCY_CONTROLLER,
        REQUEST_PENDENCY_CONTROLLER,
        LOCATION_FAIL_DESC_DIALOG_CONTROLLER,
        VOICER_CONTROLLER,
        VOICER_CONTROLLER_ENDED,
        BA_INTERDICTION
    }

}
