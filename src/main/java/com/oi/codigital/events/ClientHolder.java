/*
 * Wraps one DefectList under the name client, read through getClient.
 */
package com.oi.codigital.events;

import com.oi.codigital.model.DefectList;

public class ClientHolder {

    private DefectList client;

    public ClientHolder(DefectList client) {
        this.client = client;
    }

    public DefectList getClient() {
        return client;
    }

}
