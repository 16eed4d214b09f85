package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cadFormaPagamento complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadFormaPagamento", propOrder = {
    "codEmpresaGrupo"
})
public class CadFormaPagamento {

    // A null value means the element is left out of the request.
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
