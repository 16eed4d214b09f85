package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cadEstado complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadEstado", propOrder = {
    "codEmpresaGrupo"
})
public class CadEstado {

    // Integer allows null, and a null here is omitted from the marshalled request.
    protected Integer codEmpresaGrupo;

    /**
     * Obt√©m o valor da propriedade codEmpresaGrupo.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getCodEmpresaGrupo() {
    	return codEmpresaGrupo;
    }

    /**
     * Define o valor da propriedade codEmpresaGrupo.
     * 
     * @param value
     *     allowed object is {@link Integer }
     * 
     */
    public void setCodEmpresaGrupo(Integer value) {
    	this.codEmpresaGrupo = value;
    }

}
