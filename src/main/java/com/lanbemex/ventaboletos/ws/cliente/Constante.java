/*
 * Binds the XML type constante, a pair of Strings nombre and valor marshalled in that order, each
 * with a plain getter and setter.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "constante", propOrder = {
    "nombre",
    "valor"
})
public class Constante {

    // Both stay null when their elements are absent, while an empty element unmarshals as an empty
    // String instead.
    protected String nombre;
    protected String valor;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String value) {
        this.nombre = value;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String value) {
        this.valor = value;
    }

}
