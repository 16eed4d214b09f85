/*
 * Carries three text values, crz, cro and vendaBruta, as a JAXB root element named
 * itemValidacaoUltimaRZ; each getter and setter pair maps to one child element, and a null value
 * gets no element.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ItemValidacaoUltimaRZ {

    private String crz;
    private String cro;
    private String vendaBruta;

    public String getCrz() {
	return crz;
    }

    public void setCrz(String crz) {
	this.crz = crz;
    }

    public String getCro() {
	return cro;
    }

    public void setCro(String cro) {
	this.cro = cro;
    }

    public String getVendaBruta() {
	return vendaBruta;
    }

    public void setVendaBruta(String vendaBruta) {
	this.vendaBruta = vendaBruta;
    }

}
