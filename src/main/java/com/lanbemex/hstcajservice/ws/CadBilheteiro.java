package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cadBilheteiro complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadBilheteiro", propOrder = {
    "agenciaInicio",
    "agenciaFim",
    "codEmpresaGrupo",
    "codEmpresa"
})
public class CadBilheteiro {

    // JAXB reads and writes these fields directly because access is FIELD, so setters are bypassed
    // during (un)marshalling. Field names must match the propOrder entries exactly, and renaming
    // one breaks the binding.
    protected String agenciaInicio;
    protected String agenciaFim;
    // Integer rather than int, so null can mean the element is absent. A null here is omitted when
    // marshalled instead of being sent as zero.
    protected Integer codEmpresaGrupo;
    // Kept as String even though codEmpresaGrupo is numeric. The value travels as text exactly as
    // given, with no parsing or range check here.
    protected String codEmpresa;

    /**
     * Obt√©m o valor da propriedade agenciaInicio.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAgenciaInicio() {
    	return agenciaInicio;
    }

    /**
     * Define o valor da propriedade agenciaInicio.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setAgenciaInicio(String value) {
    	this.agenciaInicio = value;
    }

    /**
     * Obt√©m o valor da propriedade agenciaFim.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAgenciaFim() {
    	return agenciaFim;
    }

    /**
     * Define o valor da propriedade agenciaFim.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setAgenciaFim(String value) {
    	this.agenciaFim = value;
    }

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
