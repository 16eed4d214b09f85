/*
 * Holds five string values as a JAXB-bound XML type, with no logic between what is stored and what
 * is marshalled or unmarshalled. JAXB reads and writes the protected fields directly, so the
 * accessors serve only Java callers, and no call order applies.
 */
package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds every non-static, non-transient field, so propOrder must name each of the
 * five exactly. A renamed or added field missing from the list makes JAXB context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exportaIntegracaoCadLocalidadeWS", propOrder = {
        "codEstadoLocalidade",
        "codLocalidade",
        "descLocalidade",
        "siglaLocalidade",
        "taxaRodoviariaLocalidade"
})
public class ExportaIntegracaoCadLocalidadeWS {

    // Values are not parsed or checked, and a null field is left out of marshalled XML.
    protected String codEstadoLocalidade;
    protected String codLocalidade;
    protected String descLocalidade;
    protected String siglaLocalidade;
    protected String taxaRodoviariaLocalidade;

    public String getCodEstadoLocalidade() {
        return codEstadoLocalidade;
    }

    public void setCodEstadoLocalidade(String codEstadoLocalidade) {
        this.codEstadoLocalidade = codEstadoLocalidade;
    }

    public String getCodLocalidade() {
        return codLocalidade;
    }

    public void setCodLocalidade(String codLocalidade) {
        this.codLocalidade = codLocalidade;
    }

    public String getDescLocalidade() {
        return descLocalidade;
    }

    public void setDescLocalidade(String descLocalidade) {
        this.descLocalidade = descLocalidade;
    }

    public String getSiglaLocalidade() {
        return siglaLocalidade;
    }

    public void setSiglaLocalidade(String siglaLocalidade) {
        this.siglaLocalidade = siglaLocalidade;
    }

    public String getTaxaRodoviariaLocalidade() {
        return taxaRodoviariaLocalidade;
    }

    public void setTaxaRodoviariaLocalidade(String taxaRodoviariaLocalidade) {
        this.taxaRodoviariaLocalidade = taxaRodoviariaLocalidade;
    }
}
