/*
 * Describes one manifesto as a JAXB root element: eleven text properties, among them empresa,
 * cnpj, linha and dataHoraSaida, plus a list of ItemManifestoFiscal entries. A caller fills the
 * properties, adds entries to the list from getItens, then marshals the object. Several manifestos
 * are sent together through the nested ManifestosFiscais class. Every value is a String, so dates
 * and numbers pass through in whatever text form the caller chose.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ManifestoFiscal {
    private String empresa;
    private String cnpj;
    private String local;
    private String orgConcedente;
    private String prefixo;
    private String linha;
    private String dataHoraSaida;
    private String servico;
    private String tipoViagem;
    private String tipoServico;
    private String numVendaEmbarcada;

    /**
     * Starts as an empty list with capacity zero, so getItens never returns null unless setItens
     * is given null, and callers may add to it directly.
     */
    private List<ItemManifestoFiscal> itens = new ArrayList<ItemManifestoFiscal>(0);

    /**
     * JAXB needs a no-argument constructor to create instances while reading XML; this one sets
     * nothing beyond the field initialisers.
     */
    public ManifestoFiscal() {
    }

    public String getEmpresa() {
	return empresa;
    }

    public void setEmpresa(String empresa) {
	this.empresa = empresa;
    }

    public String getCnpj() {
	return cnpj;
    }

    public void setCnpj(String cnpj) {
	this.cnpj = cnpj;
    }

    public String getLocal() {
	return local;
    }

    public void setLocal(String local) {
	this.local = local;
    }

    public String getOrgConcedente() {
	return orgConcedente;
    }

    public void setOrgConcedente(String orgConcedente) {
	this.orgConcedente = orgConcedente;
    }

    public String getPrefixo() {
	return prefixo;
    }

    public void setPrefixo(String prefixo) {
	this.prefixo = prefixo;
    }

    public String getLinha() {
	return linha;
    }

    public void setLinha(String linha) {
	this.linha = linha;
    }

    public String getDataHoraSaida() {
	return dataHoraSaida;
    }

    public void setDataHoraSaida(String dataHoraSaida) {
	this.dataHoraSaida = dataHoraSaida;
    }

    public String getServico() {
	return servico;
    }

    public void setServico(String servico) {
	this.servico = servico;
    }

    public String getTipoViagem() {
	return tipoViagem;
    }

    public void setTipoViagem(String tipoViagem) {
	this.tipoViagem = tipoViagem;
    }

    public String getTipoServico() {
	return tipoServico;
    }

    public void setTipoServico(String tipoServico) {
	this.tipoServico = tipoServico;
    }

    public String getNumVendaEmbarcada() {
	return numVendaEmbarcada;
    }

    public void setNumVendaEmbarcada(String numVendaEmbarcada) {
	this.numVendaEmbarcada = numVendaEmbarcada;
    }

    /**
     * Entries are written as itens elements inside a wrapper element named List, so readers must
     * expect that extra level.
     */
    @XmlElementWrapper(name = "List")
    @XmlElement
    public List<ItemManifestoFiscal> getItens() {
	return itens;
    }

    public void setItens(List<ItemManifestoFiscal> itens) {
	this.itens = itens;
    }

    /* WRAPPER para lista de manifestos */
    @XmlRootElement(name = "manifestosFiscais")
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class ManifestosFiscais {

	/**
	 * Field access binds this list directly, so each manifesto becomes a child named
	 * manifestosFiscais, the same name as the root, with no List wrapper. The list starts null,
	 * and marshalling it while null gives an empty root element.
	 */
	@XmlElement(name = "manifestosFiscais")
	private List<ManifestoFiscal> manifestosFiscal = null;

	public List<ManifestoFiscal> getManifestosFiscal() {
	    return manifestosFiscal;
	}

	public void setManifestosFiscal(List<ManifestoFiscal> manifestosFiscal) {
	    this.manifestosFiscal = manifestosFiscal;
	}

    }
}
