/*
 * Names the screens of the client pendency flow; CallDirectClientFragment navigates to
 * CLIENTNOCONTACT.
 */
package com.oi.codigital.pendencyClient;

public enum PendencyClientScreen {
    CLIENT,
    CONTACTCLIENTDIRECT,
    DESCRIBEPENDENCYCLIENT,
    PENDENCYCLIENTSUCCESS,
    CLIENTNOCONTACT,
    PENDENCYCLIENTERROR,
    SETDESCRIPTION,
    CLIENTINFOVADA,
    CLIENTDESCRIPTIONRAT,
    PENDENCYINFRASUCCESSVADA
}
