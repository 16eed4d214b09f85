package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper shared in shape with CadLinha, carrying a group code and a company code. Wire
 * order follows propOrder, not the order the fields are declared in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadBeneficio", propOrder = {
    "codEmpresaGrupo",
    "codEmpresa"
})
public class CadBeneficio {

    // Integer, so a missing group code stays null instead of becoming zero.
    protected Integer codEmpresaGrupo;
    // The company code is a String here, while the group code is an Integer. Keep these types as
    // the service signature declares them.
    protected String codEmpresa;

    /**
     * Gets the value of the codEmpresaGrupo property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getCodEmpresaGrupo() {
        return codEmpresaGrupo;
    }

    /**
     * Sets the value of the codEmpresaGrupo property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setCodEmpresaGrupo(Integer value) {
        this.codEmpresaGrupo = value;
    }

    /**
     * Gets the value of the codEmpresa property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCodEmpresa() {
        return codEmpresa;
    }

    /**
     * Sets the value of the codEmpresa property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCodEmpresa(String value) {
        this.codEmpresa = value;
    }

}
