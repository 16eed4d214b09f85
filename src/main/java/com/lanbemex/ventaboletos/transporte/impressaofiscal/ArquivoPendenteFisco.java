/*
 * Serializable record of datamov, arquivo and tentativas, mapped by JAXB to a root element named
 * ArquivoPendenteFisco. FIELD access makes JAXB read and write the private fields directly instead
 * of the getters and setters.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ArquivoPendenteFisco")
@XmlAccessorType(XmlAccessType.FIELD)
public class ArquivoPendenteFisco implements Serializable {

    /**
     * Fixed so Java serialization still accepts stored instances while the field layout stays
     * compatible. ArquivoPendenteFiscoList declares the same value.
     */
    private static final long serialVersionUID = 6251732478083418502L;
    
    private String datamov;
    private String arquivo;
    private Integer tentativas;
    
    
    
    public String getDatamov() {
        return datamov;
    }
    public void setDatamov(String datamov) {
        this.datamov = datamov;
    }
    public String getArquivo() {
        return arquivo;
    }
    public void setArquivo(String arquivo) {
        this.arquivo = arquivo;
    }
    public Integer getTentativas() {
        return tentativas;
    }
    public void setTentativas(Integer tentativas) {
        this.tentativas = tentativas;
    }
    /**
     * Prints all three fields in declaration order; a null field shows as "null".
     */
    @Override
    public String toString() {
        return "ArquivoPendenteFisco [datamov=" + datamov + ", arquivo=" + arquivo + ", tentativas=" + tentativas + "]";
    }
    
    
}
