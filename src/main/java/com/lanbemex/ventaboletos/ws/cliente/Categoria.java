/*
 * Binds the XML type categoria, pairing a String descripcion with an Integer id, marshalled in
 * that order.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "categoria", propOrder = {
    "descripcion",
    "id"
})
public class Categoria {

    // Either field is null when its element is absent.
    protected String descripcion;
    protected Integer id;

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String value) {
        this.descripcion = value;
    }

    // Returns an Integer wrapper, so compare ids with equals rather than == and check for null
    // first.
    public Integer getId() {
        return id;
    }

    public void setId(Integer value) {
        this.id = value;
    }

}
