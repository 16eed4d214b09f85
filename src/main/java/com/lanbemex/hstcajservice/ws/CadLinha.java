package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cadLinha complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadLinha", propOrder = {
    "codEmpresaGrupo",
    "codEmpresa"
})
public class CadLinha {

    // Nullable wrapper, so an unset group is omitted rather than sent as zero.
    protected Integer codEmpresaGrupo;
    // Text, not a number, so leading zeros or other formatting are passed through unchanged.
    protected String codEmpresa;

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

    /**
     * Obt√©m o valor da propriedade codEmpresa.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodEmpresa() {
    	return codEmpresa;
    }

    /**
     * Define o valor da propriedade codEmpresa.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setCodEmpresa(String value) {
    	this.codEmpresa = value;
    }

}
