/*
 * JAXB root element that wraps a list of ArquivoPendenteFisco. With FIELD access and the
 * @XmlElement name, each entry becomes a repeated ArquivoPendenteFisco child directly under the
 * root, with no extra wrapper element.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ArquivoPendenteFiscoList")
@XmlAccessorType(XmlAccessType.FIELD)
public class ArquivoPendenteFiscoList implements Serializable {

    private static final long serialVersionUID = 6251732478083418502L;
    
    @XmlElement(name="ArquivoPendenteFisco")
    private List<ArquivoPendenteFisco> arquivos;

    /**
     * Leaves arquivos null, so getArquivos returns null until a list is set.
     */
    public ArquivoPendenteFiscoList() {
        super();
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getArquivos.
     */
    public ArquivoPendenteFiscoList(List<ArquivoPendenteFisco> arquivos) {
        super();
        this.arquivos = arquivos;
    }

    public List<ArquivoPendenteFisco> getArquivos() {
        return arquivos;
    }

    public void setArquivos(List<ArquivoPendenteFisco> arquivos) {
        this.arquivos = arquivos;
    }
}
