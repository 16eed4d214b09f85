/*
 * Serializable bean holding one sale record: sale and device identifiers, trip and route data,
 * passenger document fields, five BigDecimal amounts and several String codes, each reached
 * through a plain getter and setter with no validation. Callers fill it either through the
 * no-argument constructor plus setters, or through the 20-argument constructor, which leaves the
 * other eleven fields null. Equality and hash code depend only on the pair dispositivoId and
 * numeroBilhete. Two instances with the same pair therefore collapse to one entry in hash-based
 * collections, whatever their other fields hold.
 */
package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class VendaEmbarcada implements Serializable {
	
	/**
	 * Java serialization compares this value when reading a stream. Changing it makes previously
	 * written streams unreadable, while adding fields under the same value leaves them at their
	 * defaults on read.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Not used by equals or hashCode, so assigning it after the object is stored in a HashSet or
	 * used as a HashMap key does not break lookups.
	 */
	private Long vendaembarcadaId;
	/**
	 * Only this String field takes part in equals, hashCode and the full constructor; the Long
	 * field dispostivoId further down is separate and is set only through its own setter.
	 */
	private String dispositivoId;
	private Long numeroBilhete;
	private Integer corridaId;
	/**
	 * A Date, whereas datahoraVenda below is a String that is stored exactly as given, with no
	 * parsing or format check.
	 */
	private Date dataViagem;
	private String datahoraVenda;
	private Integer origemId;
	private String descricaoOrigem;
	private Integer destinoId;
	private String descricaoDestino;
	private Integer empresaId;
	private String empresa;
	private String operadorCve;
	private String documentoRg;
	private String documentoCpf;
	private String nomePassageiro;
	/**
	 * No code here sums the component amounts or checks them against valorTotalBilhete; sign,
	 * scale and null are all accepted as passed.
	 */
	private BigDecimal valorTotalBilhete;
	private BigDecimal valorTaxaEmbarque;
	private BigDecimal valorSeguro;
	private BigDecimal valorPedagio;
	private BigDecimal valorOutros;
	private Integer numeroBpe;
	private String serieBpe;
	private String numPoltrona;
	private Integer estadoId;
	private Integer estacionId; 
	private Long dispostivoId;
	private String imei;
	private String cbp;
	private String chave;
	private String chBpe;
	
	
	
	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	/**
	 * Leaves every field null, so the object is built up field by field through the setters.
	 */
	public VendaEmbarcada() {
		
	}
	
	public String getNumPoltrona() {
		return numPoltrona;
	}

	public void setNumPoltrona(String numPoltrona) {
		this.numPoltrona = numPoltrona;
	}

	/**
	 * Assigns exactly its 20 parameters. empresaId, numeroBpe, serieBpe, numPoltrona, estadoId,
	 * estacionId, dispostivoId, imei, cbp, chave and chBpe stay null until their setters run.
	 * Several neighbouring parameters share a type, such as origemId and destinoId or the five
	 * BigDecimal amounts, so passing them in the wrong order still compiles. vendaembarcadaId
	 * comes last, not first.
	 */
	public VendaEmbarcada(String dispositivoId, Long numeroBilhete,
			Integer corridaId, Date dataViagem, String datahoraVenda,
			Integer origemId, String descricaoOrigem, Integer destinoId,
			String descricaoDestino, String empresa, String operadorCve,
			String documentoRg, String documentoCpf, String nomePassageiro,
			BigDecimal valorTotalBilhete, BigDecimal valorTaxaEmbarque,
			BigDecimal valorSeguro, BigDecimal valorPedagio,
			BigDecimal valorOutros, Long vendaembarcadaId
			) 
	{
		super();
		this.dispositivoId = dispositivoId;
		this.numeroBilhete = numeroBilhete;
		this.corridaId = corridaId;
		this.dataViagem = dataViagem;
		this.datahoraVenda = datahoraVenda;
		this.origemId = origemId;
		this.descricaoOrigem = descricaoOrigem;
		this.destinoId = destinoId;
		this.descricaoDestino = descricaoDestino;
		this.empresa = empresa;
		this.operadorCve = operadorCve;
		this.documentoRg = documentoRg;
		this.documentoCpf = documentoCpf;
		this.nomePassageiro = nomePassageiro;
		this.valorTotalBilhete = valorTotalBilhete;
		this.valorTaxaEmbarque = valorTaxaEmbarque;
		this.valorSeguro = valorSeguro;
		this.valorPedagio = valorPedagio;
		this.valorOutros = valorOutros;
		this.vendaembarcadaId = vendaembarcadaId;
	}
	
	
	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	
	public Integer getEstadoId() {
		return estadoId;
	}

	public void setEstadoId(Integer estadoId) {
		this.estadoId = estadoId;
	}

	public Long getDispostivoId() {
		return dispostivoId;
	}

	public void setDispostivoId(Long dispostivoId) {
		this.dispostivoId = dispostivoId;
	}

	public void setSerieBpe(String serieBpe) {
		this.serieBpe = serieBpe;
	}

	public Integer getNumeroBpe() {
		return numeroBpe;
	}
	
	public void setNumeroBpe(Integer numeroBpe) {
		this.numeroBpe = numeroBpe;
	}
	
	public String getSerieBpe() {
		return serieBpe;
	}

	public Long getVendaembarcadaId() {
		return vendaembarcadaId;
	}

	public void setVendaembarcadaId(Long vendaembarcadaId) {
		this.vendaembarcadaId = vendaembarcadaId;
	}

	public String getDispositivoId() {
		return dispositivoId;
	}

	public void setDispositivoId(String dispositivoId) {
		this.dispositivoId = dispositivoId;
	}

	public Long getNumeroBilhete() {
		return numeroBilhete;
	}

	public void setNumeroBilhete(Long numeroBilhete) {
		this.numeroBilhete = numeroBilhete;
	}

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public Date getDataViagem() {
		return dataViagem;
	}

	public void setDataViagem(Date dataViagem) {
		this.dataViagem = dataViagem;
	}

	public Integer getOrigemId() {
		return origemId;
	}

	public void setOrigemId(Integer origemId) {
		this.origemId = origemId;
	}

	public String getDescricaoOrigem() {
		return descricaoOrigem;
	}

	public void setDescricaoOrigem(String descricaoOrigem) {
		this.descricaoOrigem = descricaoOrigem;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

	public String getDescricaoDestino() {
		return descricaoDestino;
	}

	public void setDescricaoDestino(String descricaoDestino) {
		this.descricaoDestino = descricaoDestino;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getOperadorCve() {
		return operadorCve;
	}

	public void setOperadorCve(String operadorCve) {
		this.operadorCve = operadorCve;
	}

	public String getDocumentoRg() {
		return documentoRg;
	}

	public void setDocumentoRg(String documentoRg) {
		this.documentoRg = documentoRg;
	}

	public String getDocumentoCpf() {
		return documentoCpf;
	}

	public void setDocumentoCpf(String documentoCpf) {
		this.documentoCpf = documentoCpf;
	}

	public String getNomePassageiro() {
		return nomePassageiro;
	}

	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}

	public BigDecimal getValorTotalBilhete() {
		return valorTotalBilhete;
	}

	public void setValorTotalBilhete(BigDecimal valorTotalBilhete) {
		this.valorTotalBilhete = valorTotalBilhete;
	}

	public BigDecimal getValorTaxaEmbarque() {
		return valorTaxaEmbarque;
	}

	public void setValorTaxaEmbarque(BigDecimal valorTaxaEmbarque) {
		this.valorTaxaEmbarque = valorTaxaEmbarque;
	}

	public BigDecimal getValorSeguro() {
		return valorSeguro;
	}

	public void setValorSeguro(BigDecimal valorSeguro) {
		this.valorSeguro = valorSeguro;
	}

	public BigDecimal getValorPedagio() {
		return valorPedagio;
	}

	public void setValorPedagio(BigDecimal valorPedagio) {
		this.valorPedagio = valorPedagio;
	}

	public BigDecimal getValorOutros() {
		return valorOutros;
	}

	public void setValorOutros(BigDecimal valorOutros) {
		this.valorOutros = valorOutros;
	}

	public String getDatahoraVenda() {
		return datahoraVenda;
	}

	public void setDatahoraVenda(String datahoraVenda) {
		this.datahoraVenda = datahoraVenda;
	}
	
	public Integer getEstacionId() {
		return estacionId;
	}

	public void setEstacionId(Integer estacionId) {
		this.estacionId = estacionId;
	}

	public String getCbp() {
		return cbp;
	}

	public void setCbp(String cbp) {
		this.cbp = cbp;
	}

	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	public String getChBpe() {
		return chBpe;
	}

	public void setChBpe(String chBpe) {
		this.chBpe = chBpe;
	}

	/**
	 * Combines the two identity fields with multiplier 31, counting null as 0. With both fields
	 * null the result is 31 * (31 * 1 + 0) + 0 = 961. It must stay in step with equals, so a field
	 * added to one must be added to the other.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((dispositivoId == null) ? 0 : dispositivoId.hashCode());
		result = prime * result + ((numeroBilhete == null) ? 0 : numeroBilhete.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact runtime classes, so an instance of a subclass is never equal to a plain
		// VendaEmbarcada even with the same identity pair.
		if (getClass() != obj.getClass())
			return false;
		VendaEmbarcada other = (VendaEmbarcada) obj;
		// Two null dispositivoId values count as equal; the same rule applies to numeroBilhete
		// below.
		if (dispositivoId == null) {
			if (other.dispositivoId != null)
				return false;
		} else if (!dispositivoId.equals(other.dispositivoId))
			return false;
		if (numeroBilhete == null) {
			if (other.numeroBilhete != null)
				return false;
		} else if (!numeroBilhete.equals(other.numeroBilhete))
			return false;
		return true;
	}

	/**
	 * Builds the string from fields up to valorOutros; numeroBpe through chBpe do not appear. The
	 * output includes nomePassageiro, documentoRg and documentoCpf, so anything that logs this
	 * object writes those values too.
	 */
	@Override
	public String toString() {
		return "VendaEmbarcada [vendaembarcadaId=" + vendaembarcadaId + ", dispositivoId=" + dispositivoId + ", numeroBilhete=" + numeroBilhete + ", corridaId=" + corridaId + ", dataViagem=" + dataViagem + ", datahoraVenda="
				+ datahoraVenda + ", origemId=" + origemId + ", descricaoOrigem=" + descricaoOrigem + ", destinoId=" + destinoId + ", descricaoDestino=" + descricaoDestino + ", empresa=" + empresaId + ", operadorCve="
				+ operadorCve + ", documentoRg=" + documentoRg + ", documentoCpf=" + documentoCpf + ", nomePassageiro=" + nomePassageiro + ", valorTotalBilhete=" + valorTotalBilhete + ", valorTaxaEmbarque=" + valorTaxaEmbarque
				+ ", valorSeguro=" + valorSeguro + ", valorPedagio=" + valorPedagio + ", valorOutros=" + valorOutros + "]";
	}
	
}
