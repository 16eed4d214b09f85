/*
 * Holds ten string values as a JAXB-bound XML type, one element per field, with no conversion
 * between the stored strings and the XML text. JAXB binds the protected fields directly, so the
 * accessors only give Java code the same values. Instances keep no state beyond these fields and
 * need no set-up before marshalling.
 */
package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder names must match the field names, and they set the element sequence, here
 * alphabetical. Adding a field means adding its name to this list, or JAXB rejects the class when
 * the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exportaIntegracaoReceitaDespesaWS", propOrder = {
        "agencia",
        "codEmpresa",
        "codFilial",
        "codReceitaDespesa",
        "dataLancamento",
        "dataMovimento",
        "idReceitaDespesa",
        "turno",
        "usuario",
        "valorLancamento"
})
public class ExportaIntegracaoReceitaDespesaWS {

    // All ten values, including the two data fields and valorLancamento, are plain strings. The
    // format of any date or amount is whatever the sender writes, and nothing here parses it,
    // rounds it or checks that it is present.
    protected String agencia;
    protected String codEmpresa;
    protected String codFilial;
    protected String codReceitaDespesa;
    protected String dataLancamento;
    protected String dataMovimento;
    protected String idReceitaDespesa;
    protected String turno;
    protected String usuario;
    protected String valorLancamento;

    public String getAgencia() {
        return agencia;
    }

    public void setAgencia(String agencia) {
        this.agencia = agencia;
    }

    public String getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(String codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getCodFilial() {
        return codFilial;
    }

    public void setCodFilial(String codFilial) {
        this.codFilial = codFilial;
    }

    public String getCodReceitaDespesa() {
        return codReceitaDespesa;
    }

    public void setCodReceitaDespesa(String codReceitaDespesa) {
        this.codReceitaDespesa = codReceitaDespesa;
    }

    public String getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(String dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    public String getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(String dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    public String getIdReceitaDespesa() {
        return idReceitaDespesa;
    }

    public void setIdReceitaDespesa(String idReceitaDespesa) {
        this.idReceitaDespesa = idReceitaDespesa;
    }

    public String getTurno() {
        return turno;
    }

    public void setTurno(String turno) {
        this.turno = turno;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getValorLancamento() {
        return valorLancamento;
    }

    // Like every setter here, this one assigns the argument as given, so formatting the amount is
    // left to the caller.
    public void setValorLancamento(String valorLancamento) {
        this.valorLancamento = valorLancamento;
    }
}
