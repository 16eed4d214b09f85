/*
 * Mutable bean of thirty-three String fields and one Date, dataEmissaoLaudo, each with its own
 * getter and setter and no logic beyond storing and returning the value. It is marked as a JAXB
 * root element but declares no @XmlAccessorType. Unless a package-level setting says otherwise,
 * JAXB then maps it through its public getter/setter pairs, so XML element names follow the
 * accessor property names rather than the field spellings. toString joins the String fields into
 * one line, and dataEmissaoLaudo is reached only through its own accessors.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * No name is given, so JAXB derives the root element name from the class name, giving
 * dadosEmpDesenvolvedoraECF.
 */
@XmlRootElement
public class DadosEmpDesenvolvedoraECF {

    /**
     * Some fields start with an upper-case letter, unlike the rest. Their setters take a parameter
     * spelled with different case, so the bare assignment in each setter still reaches the field.
     */
    private String RazaoSocial;
    private String CNPJ;
    private String InscricaoEstadual;
    private String InscricaoMunicipal;
    private String NumeroLaudo;
    private String NomeSistema;
    private String Versao;
    private String NomeExecutavel;
    /**
     * Held as an ordinary String; nothing in this class computes or compares it.
     */
    private String MD5;
    /**
     * From here on the fields mix lower-case and upper-case starts. Lower-case fields are set with
     * this. because parameter and field share a name, while upper-case fields are assigned by bare
     * name.
     */
    private String nomeContador;
    private String CPFContador;
    private String CRCContador;
    private String CNPJContador;
    private String enderecoContadorCep;
    private String enderecoContador;
    private String enderecoContadorNumero;
    private String enderecoContadorComplemento;
    private String enderecoContadorBairro;
    private String telefoneContador;
    private String faxContador;
    private String emailContador;
    private String IBGEContador;
    private String nomeCliente;
    private String municipioCliente;
    private String ufCliente;
    private String enderecoCliente;
    private String enderecoClienteNumero;
    private String enderecoClienteComplemento;
    private String enderecoClienteBairro;
    private String enderecoClienteCep;
    private String inscricaoEstadualCliente;
    private String CNPJCliente;
    private String inscricaoMunicipalCliente;
    /**
     * The only non-String field. JAXB maps java.util.Date to an xs:dateTime value when this bean
     * is written to XML.
     */
    private Date dataEmissaoLaudo;
    
    
    
    /**
     * Getters return stored values unchanged, and any field never set stays null.
     */
    public String getRazaoSocial() {
        return RazaoSocial;
    }
    /**
     * No this. is needed because the parameter razaoSocial and the field RazaoSocial differ in
     * case. If the parameter were renamed to RazaoSocial, this line would assign the parameter to
     * itself and the field would stay unchanged.
     */
    public void setRazaoSocial(String razaoSocial) {
        RazaoSocial = razaoSocial;
    }
    public String getCNPJ() {
        return CNPJ;
    }
    /**
     * The parameter is cNPJ and the field CNPJ. The case difference keeps the assignment aimed at
     * the field, as in setRazaoSocial.
     */
    public void setCNPJ(String cNPJ) {
        CNPJ = cNPJ;
    }
    public String getInscricaoEstadual() {
        return InscricaoEstadual;
    }
    public void setInscricaoEstadual(String inscricaoEstadual) {
        InscricaoEstadual = inscricaoEstadual;
    }
    public String getInscricaoMunicipal() {
        return InscricaoMunicipal;
    }
    public void setInscricaoMunicipal(String inscricaoMunicipal) {
        InscricaoMunicipal = inscricaoMunicipal;
    }
    public String getNumeroLaudo() {
        return NumeroLaudo;
    }
    public void setNumeroLaudo(String numeroLaudo) {
        NumeroLaudo = numeroLaudo;
    }
    public String getNomeSistema() {
        return NomeSistema;
    }
    public void setNomeSistema(String nomeSistema) {
        NomeSistema = nomeSistema;
    }
    public String getVersao() {
        return Versao;
    }
    public void setVersao(String versao) {
        Versao = versao;
    }
    public String getNomeExecutavel() {
        return NomeExecutavel;
    }
    public void setNomeExecutavel(String nomeExecutavel) {
        NomeExecutavel = nomeExecutavel;
    }
    public String getMD5() {
        return MD5;
    }
    /**
     * Same pattern: mD5 versus MD5, so the bare assignment writes the field.
     */
    public void setMD5(String mD5) {
        MD5 = mD5;
    }
    public String getNomeContador() {
        return nomeContador;
    }
    public void setNomeContador(String nomeContador) {
        this.nomeContador = nomeContador;
    }
    public String getCPFContador() {
        return CPFContador;
    }
    /**
     * cPFContador versus CPFContador; the bare assignment writes the field.
     */
    public void setCPFContador(String cPFContador) {
        CPFContador = cPFContador;
    }
    public String getCRCContador() {
        return CRCContador;
    }
    /**
     * cRCContador versus CRCContador, assigned the same way.
     */
    public void setCRCContador(String cRCContador) {
        CRCContador = cRCContador;
    }
    public String getCNPJContador() {
        return CNPJContador;
    }
    /**
     * cNPJContador versus CNPJContador, assigned the same way.
     */
    public void setCNPJContador(String cNPJContador) {
        CNPJContador = cNPJContador;
    }
    public String getEnderecoContadorCep() {
        return enderecoContadorCep;
    }
    public void setEnderecoContadorCep(String enderecoContadorCep) {
        this.enderecoContadorCep = enderecoContadorCep;
    }
    public String getEnderecoContador() {
        return enderecoContador;
    }
    public void setEnderecoContador(String enderecoContador) {
        this.enderecoContador = enderecoContador;
    }
    public String getEnderecoContadorNumero() {
        return enderecoContadorNumero;
    }
    public void setEnderecoContadorNumero(String enderecoContadorNumero) {
        this.enderecoContadorNumero = enderecoContadorNumero;
    }
    public String getEnderecoContadorComplemento() {
        return enderecoContadorComplemento;
    }
    public void setEnderecoContadorComplemento(String enderecoContadorComplemento) {
        this.enderecoContadorComplemento = enderecoContadorComplemento;
    }
    public String getEnderecoContadorBairro() {
        return enderecoContadorBairro;
    }
    public void setEnderecoContadorBairro(String enderecoContadorBairro) {
        this.enderecoContadorBairro = enderecoContadorBairro;
    }
    public String getTelefoneContador() {
        return telefoneContador;
    }
    public void setTelefoneContador(String telefoneContador) {
        this.telefoneContador = telefoneContador;
    }
    public String getFaxContador() {
        return faxContador;
    }
    public void setFaxContador(String faxContador) {
        this.faxContador = faxContador;
    }
    public String getEmailContador() {
        return emailContador;
    }
    public void setEmailContador(String emailContador) {
        this.emailContador = emailContador;
    }
    public String getIBGEContador() {
        return IBGEContador;
    }
    /**
     * iBGEContador versus IBGEContador, assigned by bare name like the other upper-case fields.
     */
    public void setIBGEContador(String iBGEContador) {
        IBGEContador = iBGEContador;
    }
    public String getNomeCliente() {
        return nomeCliente;
    }
    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }
    public String getMunicipioCliente() {
        return municipioCliente;
    }
    public void setMunicipioCliente(String municipioCliente) {
        this.municipioCliente = municipioCliente;
    }
    public String getUfCliente() {
        return ufCliente;
    }
    public void setUfCliente(String ufCliente) {
        this.ufCliente = ufCliente;
    }
    public String getEnderecoCliente() {
        return enderecoCliente;
    }
    public void setEnderecoCliente(String enderecoCliente) {
        this.enderecoCliente = enderecoCliente;
    }
    public String getEnderecoClienteNumero() {
        return enderecoClienteNumero;
    }
    public void setEnderecoClienteNumero(String enderecoClienteNumero) {
        this.enderecoClienteNumero = enderecoClienteNumero;
    }
    public String getEnderecoClienteComplemento() {
        return enderecoClienteComplemento;
    }
    public void setEnderecoClienteComplemento(String enderecoClienteComplemento) {
        this.enderecoClienteComplemento = enderecoClienteComplemento;
    }
    public String getEnderecoClienteBairro() {
        return enderecoClienteBairro;
    }
    public void setEnderecoClienteBairro(String enderecoClienteBairro) {
        this.enderecoClienteBairro = enderecoClienteBairro;
    }
    public String getEnderecoClienteCep() {
        return enderecoClienteCep;
    }
    public void setEnderecoClienteCep(String enderecoClienteCep) {
        this.enderecoClienteCep = enderecoClienteCep;
    }
    public String getInscricaoEstadualCliente() {
        return inscricaoEstadualCliente;
    }
    public void setInscricaoEstadualCliente(String inscricaoEstadualCliente) {
        this.inscricaoEstadualCliente = inscricaoEstadualCliente;
    }
    public String getCNPJCliente() {
        return CNPJCliente;
    }
    /**
     * cNPJCliente versus CNPJCliente, assigned the same way.
     */
    public void setCNPJCliente(String cNPJCliente) {
        CNPJCliente = cNPJCliente;
    }
    public String getInscricaoMunicipalCliente() {
        return inscricaoMunicipalCliente;
    }
    public void setInscricaoMunicipalCliente(String inscricaoMunicipalCliente) {
        this.inscricaoMunicipalCliente = inscricaoMunicipalCliente;
    }
    /**
     * Concatenates the String fields in declaration order from RazaoSocial to
     * inscricaoMunicipalCliente; null values print as "null". dataEmissaoLaudo does not appear in
     * this text.
     */
    @Override
    public String toString() {
        return "DadosEmpDesenvolvedoraECF [RazaoSocial=" + RazaoSocial + ", CNPJ=" + CNPJ + ", InscricaoEstadual="
                + InscricaoEstadual + ", InscricaoMunicipal=" + InscricaoMunicipal + ", NumeroLaudo=" + NumeroLaudo
                + ", NomeSistema=" + NomeSistema + ", Versao=" + Versao + ", NomeExecutavel=" + NomeExecutavel
                + ", MD5=" + MD5 + ", nomeContador=" + nomeContador + ", CPFContador=" + CPFContador
                + ", CRCContador=" + CRCContador + ", CNPJContador=" + CNPJContador + ", enderecoContadorCep="
                + enderecoContadorCep + ", enderecoContador=" + enderecoContador + ", enderecoContadorNumero="
                + enderecoContadorNumero + ", enderecoContadorComplemento=" + enderecoContadorComplemento
                + ", enderecoContadorBairro=" + enderecoContadorBairro + ", telefoneContador=" + telefoneContador
                + ", faxContador=" + faxContador + ", emailContador=" + emailContador + ", IBGEContador="
                + IBGEContador + ", nomeCliente=" + nomeCliente + ", municipioCliente=" + municipioCliente
                + ", ufCliente=" + ufCliente + ", enderecoCliente=" + enderecoCliente + ", enderecoClienteNumero="
                + enderecoClienteNumero + ", enderecoClienteComplemento=" + enderecoClienteComplemento
                + ", enderecoClienteBairro=" + enderecoClienteBairro + ", enderecoClienteCep=" + enderecoClienteCep
                + ", inscricaoEstadualCliente=" + inscricaoEstadualCliente + ", CNPJCliente=" + CNPJCliente
                + ", inscricaoMunicipalCliente=" + inscricaoMunicipalCliente + "]";
    }
    /**
     * Returns the stored Date instance itself, and since java.util.Date is mutable, changing it
     * changes this bean's value too.
     */
    public Date getDataEmissaoLaudo() {
        return dataEmissaoLaudo;
    }
    /**
     * Stores the caller's Date reference, so later changes the caller makes to that Date show up
     * here.
     */
    public void setDataEmissaoLaudo(Date dataEmissaoLaudo) {
        this.dataEmissaoLaudo = dataEmissaoLaudo;
    }
}
