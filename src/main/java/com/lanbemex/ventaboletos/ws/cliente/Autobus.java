/*
 * JAXB bean for the schema type autobus: two lists, of DetalleDiagrama and Disponibilidad, an
 * ItemCorrida and several scalar values. FIELD access binds the fields directly, so the getters
 * and setters play no part in marshalling. The lists are created lazily and have no setters, so
 * callers fill them through their getters.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "autobus", propOrder = {
    "detallesDiagrama",
    "disponibilidad",
    "indtipo",
    "itemCorrida",
    "pricingAplicado",
    "seguroOpcionalId",
    "seguroOpcionalKm",
    "seguroOpcionalValor"
})
public class Autobus {

    // nillable lets a null list entry be written as an xsi:nil element instead of being dropped.
    @XmlElement(nillable = true)
    protected List<DetalleDiagrama> detallesDiagrama;
    @XmlElement(nillable = true)
    protected List<Disponibilidad> disponibilidad;
    // Wrapper type, so a missing element stays null; unboxing it to int would then throw
    // NullPointerException.
    protected Integer indtipo;
    protected ItemCorrida itemCorrida;
    // These Strings carry values verbatim; nothing here parses or checks seguroOpcionalKm or
    // seguroOpcionalValor as numbers.
    protected String pricingAplicado;
    protected String seguroOpcionalId;
    protected String seguroOpcionalKm;
    protected String seguroOpcionalValor;


    // Returns the live list and never null; adding or removing entries changes what is marshalled.
    // An absent element leaves the field null until the first call.
    public List<DetalleDiagrama> getDetallesDiagrama() {
        if (detallesDiagrama == null) {
            detallesDiagrama = new ArrayList<DetalleDiagrama>();
        }
        return this.detallesDiagrama;
    }


    public List<Disponibilidad> getDisponibilidad() {
        if (disponibilidad == null) {
            disponibilidad = new ArrayList<Disponibilidad>();
        }
        return this.disponibilidad;
    }

    public Integer getIndtipo() {
        return indtipo;
    }

    public void setIndtipo(Integer value) {
        this.indtipo = value;
    }

    public ItemCorrida getItemCorrida() {
        return itemCorrida;
    }

    public void setItemCorrida(ItemCorrida value) {
        this.itemCorrida = value;
    }

    public String getPricingAplicado() {
        return pricingAplicado;
    }

    public void setPricingAplicado(String value) {
        this.pricingAplicado = value;
    }

    public String getSeguroOpcionalId() {
        return seguroOpcionalId;
    }

    public void setSeguroOpcionalId(String value) {
        this.seguroOpcionalId = value;
    }

    public String getSeguroOpcionalKm() {
        return seguroOpcionalKm;
    }

    public void setSeguroOpcionalKm(String value) {
        this.seguroOpcionalKm = value;
    }

    public String getSeguroOpcionalValor() {
        return seguroOpcionalValor;
    }

    public void setSeguroOpcionalValor(String value) {
        this.seguroOpcionalValor = value;
    }

}
