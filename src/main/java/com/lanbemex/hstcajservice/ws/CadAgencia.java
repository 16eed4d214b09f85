package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for cadAgencia. Its only parameter is the group code, which is boxed so that
 * null omits the element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadAgencia", propOrder = {
    "codEmpresaGrupo"
})
public class CadAgencia {

    // The single element in propOrder; renaming it breaks the match with the schema.
    protected Integer codEmpresaGrupo;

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

}
