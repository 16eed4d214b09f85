/*
 * Returns, on GET /versao, the string produced by Version.readVersion, declared as JSON.
 */
package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.web.utilerias.Version;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("/versao")
public class VersaoRS {

    @GET
    @Produces("application/json")
    public String getVersao() {
        return Version.readVersion();
    }

}
