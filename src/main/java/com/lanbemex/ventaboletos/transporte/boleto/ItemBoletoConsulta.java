/*
 * Holds one ticket row returned by a ticket query as a mutable bean. It carries identifiers, route
 * and stop data, passenger and document data, and three groups of payment fields with card
 * details. It also carries fiscal and electronic-document fields and the ids of related tickets.
 * Most members are plain getter and setter pairs with no checks. setStatus reads tipoVendaId, so
 * setTipoVendaId must run before it. getStatusCompleto rebuilds its text from status through
 * IndStatusBoleto on every call. equals and hashCode depend on boletoId alone.
 */
package com.lanbemex.ventaboletos.transporte.boleto;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Setters store what they are given without checking ranges or nulls; the only exceptions are
 * setStatus, which may rewrite its argument, and the tipoPagamento getters, which hide null.
 */
public class ItemBoletoConsulta {

	/**
	 * The only field used by equals and hashCode. Changing it while the object sits in a HashSet
	 * or is a HashMap key leaves it in the wrong bucket, so set it before inserting.
	 */
	private Long boletoId; 	
	private Integer rutaId;
	private Integer servico;
	private String origem;
	private String destino;
	private String poltrona;
	private String passagem;
	private String preImpresso;
	private String nomePassageiro;
	private String telPassageiro;
	private String nomeUsuario;
	private String tipoDoc;
	private String tipoDoc2;
	private String numDoc;
	private String numDoc2;
	/**
	 * Kept apart from tipoVendaId; nothing in this class keeps the text and the numeric id in
	 * step.
	 */
	private String tipoVenda;
	private String pontoVenda;
	private Integer pontoVendaId;
	
	/**
	 * The Date getters hand back the stored reference, not a copy, so a caller that mutates a
	 * returned Date also changes this object.
	 */
	private Date dataVenda;
	private Date dataVendaH;
	private Date dataViaje;
	
	/**
	 * Payment data is grouped by suffix. The unsuffixed preco, tipoPagamento, formaPagoId, nsu,
	 * nsuHost, autorizacao, numCartaoTrunc, tipoTarjeta and numParcelas form the first group, and
	 * the fields ending in 2 and 3 form the others.
	 */
	private BigDecimal preco;	
	private String tipoPagamento;
	private String categoria;
	private String empresa;
	
	private BigDecimal preco2;
	private String tipoPagamento2;
	private BigDecimal preco3;
	private String tipoPagamento3;
	
	/**
	 * Holds the value as setStatus stored it, which may differ from what the caller passed in.
	 */
	private String status;
	/**
	 * Acts as a cache: getStatusCompleto overwrites it whenever status names a known
	 * IndStatusBoleto constant.
	 */
	private String statusCompleto;
	private String numoperacion;
	private String numReservacion;
	/**
	 * A primitive byte, so it is never null and starts at 0. setStatus compares it with 1, so
	 * until it is set, no status remapping happens.
	 */
	private byte tipoVendaId;
	
	private String tipoCancelamento;	
	private Integer motivocancelacionId;
	private String formaPago;
	private Integer formaPagoId;
	private Integer formaPagoId2;
	private Integer formaPagoId3;
	private BigDecimal importe;	
	private String ccf;
	private String coo;
	private String aidf;
	private String serieImpFiscal;
	private Long boletoOriginalId;
	private Long boletoAnteriorId;
	private Long boletoIdProximo;
	private Long boletoIdFilho;
	private Date fecCorte;
	private Integer turnoId;
	private String nsu;
	private String nsu2;
	private String nsu3;
	private String nsuHost;
	private String nsuHost2;
	private String nsuHost3;
	private String autorizacao;
	private String autorizacao2;
	private String autorizacao3;
	private String numCartaoTrunc;
	private String numCartaoTrunc2;
	private String numCartaoTrunc3;
	private String tipoTarjeta;
	private String tipoTarjeta2;
	private String tipoTarjeta3;
	
	private BigDecimal taxaEmbarque;
	private BigDecimal pedagio;
	private BigDecimal tarifa;
	private BigDecimal seguroOpcional;
	private String numSeriePreImpresa;
	private Integer empresaId;
	private String numFidelidad;
	private Integer embarqueId;
	private Integer desembarqueId;
	private String embarque;
	private String desembarque;
	private Integer orgaoConcedenteId;
	private String mensagemBilheteIntransferivel;
	private Boolean indsegundaviaimpressa;
	private Date feccreacion;
	private String numParcelas;
	private String numParcelas2;
	private String numParcelas3;
	
	// BPE
	private String siteAcesso;
	private String chBPe;
	private String protocolo;
	private String numBPe;
	private String nProt;
    private String dhRecbto;
    private String tpAmb;
    private Boolean indBPeEmpresa;
    private Boolean indBPeEstacao;
    private Boolean indBPeUF;
    private Boolean indContingencia;
    private String tipoSubstituicao;
    private Date dataCheckin;
    private String usuarioCheckin;
    private Date dataRemarcacao;
    private String usuarioRemarcacao;
    private String bilheteRemarcacao;
    private Boolean indBloqueioPTA;
    private Integer corridaId;
	private Date feccorrida;
	private Integer origenId;
	private Integer destinoId;
	private Integer claseServicioId;
	private Integer marcaId;
	private Integer categoriaId;
	private String tipoEvento;
	private String xmlBPE;
	private Date dataNascimento;
	private Boolean indBloqueioRemarcado;
	private Long entregaboletoId;
	private String numSaftao;
	private String numserieSaftao;
	private String numSaftaoAnterior;
	private String numserieSaftaoAnterior;
	private String numFaturaSaftao;
	private String hash;
	private BigDecimal preciobase;
	private String versaoServidor;

	
	

	/**
	 * Leaves every reference field null and tipoVendaId at 0.
	 */
	public ItemBoletoConsulta() {
	}
	
	/**
	 * Sets only the id, which is enough for equals and hashCode lookups against fully loaded
	 * instances.
	 */
	public ItemBoletoConsulta(Long boletoId) {
		this.boletoId = boletoId;
	}
	
	public Long getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	public Integer getServico() {
		return servico;
	}

	public void setServico(Integer servico) {
		this.servico = servico;
	}

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public String getPassagem() {
		return passagem;
	}

	public void setPassagem(String passagem) {
		this.passagem = passagem;
	}
	
	public String getNumoperacion() {
		return numoperacion;
	}

	public void setNumoperacion(String numoperacion) {
		this.numoperacion = numoperacion;
	}
	
	public String getPreImpresso() {
		return preImpresso;
	}

	public void setPreImpresso(String preImpresso) {
		this.preImpresso = preImpresso;
	}

	public String getNomePassageiro() {
		return nomePassageiro;
	}

	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}
	
	public String getTelPassageiro() {
		return telPassageiro;
	}

	public void setTelPassageiro(String telPassageiro) {
		this.telPassageiro = telPassageiro;
	}
	
	/**
	 * A value stored here survives only while status is null or is not a valid IndStatusBoleto
	 * name; otherwise the next getStatusCompleto call replaces it.
	 */
	public void setStatusCompleto(String statusCompleto){
		this.statusCompleto = statusCompleto;
	}

	public String getNomeUsuario() {
		return nomeUsuario;
	}

	public void setNomeUsuario(String nomeUsuario) {
		this.nomeUsuario = nomeUsuario;
	}

	public String getTipoDoc() {
		return tipoDoc;
	}

	public void setTipoDoc(String tipoDoc) {
		this.tipoDoc = tipoDoc;
	}
	
	public String getNumDoc() {
		return numDoc;
	}

	public void setNumDoc(String numDoc) {
		this.numDoc = numDoc;
	}	

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}
	
	public String getTipoVenda() {
		return tipoVenda;
	}

	public void setTipoVenda(String tipoVenda) {
		this.tipoVenda = tipoVenda;
	}
	
	public byte getTipoVendaId() {
		return tipoVendaId;
	}

	
	/**
	 * Call this before setStatus. setStatus reads this value at the moment it runs, and changing
	 * it later does not revisit a status that is already stored.
	 */
	public void setTipoVendaId( byte tipoVendaId) {
		this.tipoVendaId = tipoVendaId;
	}

	public String getPontoVenda() {
		return pontoVenda;
	}

	public void setPontoVenda(String pontoVenda) {
		this.pontoVenda = pontoVenda;
	}
	
	public Integer getPontoVendaId() {
		return pontoVendaId;
	}

	public void setPontoVenda(Integer pontoVendaId) {
		this.pontoVendaId = pontoVendaId;
	}

	public Date getDataVenda() {
		return dataVenda;
	}

	public Date getDataViaje() {
		return dataViaje;
	}

	public void setDataViaje(Date dataViaje) {
		this.dataViaje = dataViaje;
	}

	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}

	/**
	 * Turns a missing payment type into an empty string, so callers cannot tell unset from blank
	 * here. toString still prints the raw field, which may show null.
	 */
	public String getTipoPagamento() {
		return tipoPagamento == null ? "" : tipoPagamento;
	}
	
	public void setTipoPagamento(String tipoPagamento) {
		this.tipoPagamento = tipoPagamento;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}
	
	public String getEmpresa() {
		return empresa;
	}
	
	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public BigDecimal getPreco2() {
		return preco2;
	}

	public void setPreco2(BigDecimal preco2) {
		this.preco2 = preco2;
	}

	/**
	 * Same null-to-empty rule as the first payment type.
	 */
	public String getTipoPagamento2() {
		return tipoPagamento2 == null ? "" : tipoPagamento2;
	}

	public void setTipoPagamento2(String tipoPagamento2) {
		this.tipoPagamento2 = tipoPagamento2;
	}
	
	public BigDecimal getPreco3() {
		return preco3;
	}

	public void setPreco3(BigDecimal preco3) {
		this.preco3 = preco3;
	}

	/**
	 * Same null-to-empty rule as the first payment type.
	 */
	public String getTipoPagamento3() {
		return tipoPagamento3 == null ? "" : tipoPagamento3;
	}

	public void setTipoPagamento3(String tipoPagamento3) {
		this.tipoPagamento3 = tipoPagamento3;
	}

	public String getStatus() {
		return status;
	}
	
	public String getNumReservacion() {
		return numReservacion;
	}

	public void setNumReservacion(String numReservacion) {
		this.numReservacion = numReservacion;
	}

	/**
	 * The remap depends on call order. After setTipoVendaId((byte) 1), setStatus("T") stores "M".
	 * If setStatus("T") runs first, tipoVendaId is still 0 and "T" is stored unchanged. Any other
	 * status, including null, is stored as passed.
	 */
	public void setStatus(String status) {
		// direct normal sale: status T is stored as M
		int TPV_DIRECTO_NORMAL = 1;
		// equals is called on the constant's name rather than on the argument, so a null status
		// simply fails the test instead of throwing.
		if(TPV_DIRECTO_NORMAL == this.tipoVendaId && IndStatusBoleto.T.name().equals(status)){			
			this.status = IndStatusBoleto.M.name();
		}else{
			this.status = status;
		}		
	}

	/**
	 * Derived on each call instead of when status is set, so it always follows the current status.
	 * With status null, the stored statusCompleto comes back untouched. With a status that is no
	 * constant name, valueOf throws IllegalArgumentException; it is caught and printed, and the
	 * previous statusCompleto is returned.
	 */
	public String getStatusCompleto() {
		if(status != null){
			try{
				// Enum valueOf matches the exact, case-sensitive constant name, so a value such as
				// "t" takes the catch path.
				IndStatusBoleto indStatus = IndStatusBoleto.valueOf(status);
				statusCompleto = indStatus.getValue();
			}catch(Exception e) {
				e.printStackTrace();
			}		
		}
		
		return statusCompleto;		
	}

	public String getTipoCancelamento() {
		return tipoCancelamento;
	}

	public void setTipoCancelamento(String tipoCancelamento) {
		this.tipoCancelamento = tipoCancelamento;
	}

	public String getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(String formaPago) {
		this.formaPago = formaPago;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	
	@Override
	public String toString() {
		// Lists only a subset of the fields, in a fixed order; a field added to the class appears
		// here only if it is appended by hand. Dates print through Date.toString and null fields
		// print as null.
		return "ItemBoletoConsulta [boletoId=" + boletoId + ", servico=" + servico
				+ ", origem=" + origem + ", destino=" + destino + ", poltrona="
				+ poltrona + ", passagem=" + passagem + ", preImpresso="
				+ preImpresso + ", nomePassageiro=" + nomePassageiro
				+ ", nomeUsuario=" + nomeUsuario + ", tipoDoc=" + tipoDoc
				+ ", numDoc=" + numDoc + ", tipoVenda=" + tipoVenda + ", pontoVenda="
				+ pontoVenda + ", dataVenda=" + dataVenda + ", dataViaje=" + dataViaje + ", preco=" + preco
				+ ", tipoPagamento=" + tipoPagamento + ", categoria="
				+ categoria + ", empresa=" + empresa + ", preco2=" + preco2
				+ ", tipoPagamento2=" + tipoPagamento2 + ", preco3=" + preco3
				+ ", tipoPagamento3=" + tipoPagamento3 + ", status=" + status
				+ ", statusCompleto=" + statusCompleto + ", numReservacion=" + numReservacion + ", tipoVendaId=" + tipoVendaId
				+ ", tipoCancelamento=" + tipoCancelamento + ", formaPago="
				+ formaPago + ", importe=" + importe + ", fecCorte=" + fecCorte + ",turnoId=" + turnoId
				+ ",nsu=" + nsu + ",autorizacao=" + autorizacao 
				+ ",taxaEmbarque=" + taxaEmbarque + ",pedagio=" + pedagio
				+ ",tarifa=" + tarifa + ",seguroOpcional=" + seguroOpcional + "]";
	}

	public String getCcf() {
		return ccf;
	}

	public void setCcf(String ccf) {
		this.ccf = ccf;
	}

	public Integer getMotivocancelacionId() {
		return motivocancelacionId;
	}

	public void setMotivocancelacionId(Integer motivocancelacionId) {
		this.motivocancelacionId = motivocancelacionId;
	}

	public Long getBoletoOriginalId() {
		return boletoOriginalId;
	}

	public void setBoletoOriginalId(Long boletoOriginalId) {
		this.boletoOriginalId = boletoOriginalId;
	}

	public String getNsu() {
		return nsu;
	}

	public void setNsu(String nsu) {
		this.nsu = nsu;
	}

	public String getAutorizacao() {
		return autorizacao;
	}

	public void setAutorizacao(String autorizacao) {
		this.autorizacao = autorizacao;
	}

	/**
	 * fecCorte and turnoId are plain values with no link to the sale dates; nothing here derives
	 * one from another.
	 */
	public Date getFecCorte() {
		return fecCorte;
	}

	public void setFecCorte(Date fecCorte) {
		this.fecCorte = fecCorte;
	}

	public Integer getTurnoId() {
		return turnoId;
	}

	public void setTurnoId(Integer turnoId) {
		this.turnoId = turnoId;
	}

	public BigDecimal getTaxaEmbarque() {
		return taxaEmbarque;
	}

	public void setTaxaEmbarque(BigDecimal taxaEmbarque) {
		this.taxaEmbarque = taxaEmbarque;
	}

	public BigDecimal getPedagio() {
		return pedagio;
	}

	public void setPedagio(BigDecimal pedagio) {
		this.pedagio = pedagio;
	}

	public BigDecimal getTarifa() {
		return tarifa;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}

	public BigDecimal getSeguroOpcional() {
		return seguroOpcional;
	}

	public void setSeguroOpcional(BigDecimal seguroOpcional) {
		this.seguroOpcional = seguroOpcional;
	}

	public String getNumSeriePreImpresa() {
		return numSeriePreImpresa;
	}

	public void setNumSeriePreImpresa(String numSeriePreImpresa) {
		this.numSeriePreImpresa = numSeriePreImpresa;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public String getCoo() {
		return coo;
	}

	public void setCoo(String coo) {
		this.coo = coo;
	}

	public String getAidf() {
		return aidf;
	}

	public void setAidf(String aidf) {
		this.aidf = aidf;
	}

	public String getSerieImpFiscal() {
		return serieImpFiscal;
	}

	public void setSerieImpFiscal(String serieImpFiscal) {
		this.serieImpFiscal = serieImpFiscal;
	}

	public String getNumFidelidad() {
		return numFidelidad;
	}

	public void setNumFidelidad(String numFidelidad) {
		this.numFidelidad = numFidelidad;
	}

	public String getTipoDoc2() {
		return tipoDoc2;
	}

	public void setTipoDoc2(String tipoDoc2) {
		this.tipoDoc2 = tipoDoc2;
	}

	/**
	 * Writes the same numDoc2 field that getNumDoc2 returns.
	 */
	public void setNumdoc2(String numDoc2) {
		this.numDoc2 = numDoc2;
	}
	
	public String getNumDoc2() {
		return numDoc2;
	}

	public Integer getEmbarqueId() {
		return embarqueId;
	}

	public void setEmbarqueId(Integer embarqueId) {
		this.embarqueId = embarqueId;
	}

	public Integer getDesembarqueId() {
		return desembarqueId;
	}

	public void setDesembarqueId(Integer desembarqueId) {
		this.desembarqueId = desembarqueId;
	}

	public String getEmbarque() {
		return embarque;
	}

	public void setEmbarque(String embarque) {
		this.embarque = embarque;
	}

	public String getDesembarque() {
		return desembarque;
	}

	public void setDesembarque(String desembarque) {
		this.desembarque = desembarque;
	}

	public Integer getOrgaoConcedenteId() {
		return orgaoConcedenteId;
	}

	public void setOrgaoConcedenteId(Integer orgaoConcedenteId) {
		this.orgaoConcedenteId = orgaoConcedenteId;
	}

	public Boolean getIndsegundaviaimpressa() {
		return indsegundaviaimpressa;
	}

	public void setIndsegundaviaimpressa(Boolean indsegundaviaimpressa) {
		this.indsegundaviaimpressa = indsegundaviaimpressa;
	}

	/**
	 * This ticket holds the ids of its original and previous tickets, not object references;
	 * resolving them is left to whoever loads the data.
	 */
	public Long getBoletoAnteriorId() {
		return boletoAnteriorId;
	}

	public void setBoletoAnteriorId(Long boletoAnteriorId) {
		this.boletoAnteriorId = boletoAnteriorId;
	}

	public Date getFeccreacion() {
		return feccreacion;
	}

	public void setFeccreacion(Date feccreacion) {
		this.feccreacion = feccreacion;
	}

	public String getNumParcelas() {
		return numParcelas;
	}

	public void setNumParcelas(String numParcelas) {
		this.numParcelas = numParcelas;
	}

	public String getNumParcelas2() {
		return numParcelas2;
	}

	public void setNumParcelas2(String numParcelas2) {
		this.numParcelas2 = numParcelas2;
	}

	public String getNumParcelas3() {
		return numParcelas3;
	}

	public void setNumParcelas3(String numParcelas3) {
		this.numParcelas3 = numParcelas3;
	}

	public Integer getFormaPagoId() {
		return formaPagoId;
	}

	public void setFormaPagoId(Integer formaPagoId) {
		this.formaPagoId = formaPagoId;
	}

	public Integer getFormaPagoId2() {
		return formaPagoId2;
	}

	public void setFormaPagoId2(Integer formaPagoId2) {
		this.formaPagoId2 = formaPagoId2;
	}

	public Integer getFormaPagoId3() {
		return formaPagoId3;
	}

	public void setFormaPagoId3(Integer formaPagoId3) {
		this.formaPagoId3 = formaPagoId3;
	}

	public String getNsu2() {
		return nsu2;
	}

	public void setNsu2(String nsu2) {
		this.nsu2 = nsu2;
	}

	public String getNsu3() {
		return nsu3;
	}

	public void setNsu3(String nsu3) {
		this.nsu3 = nsu3;
	}

	public String getNsuHost() {
		return nsuHost;
	}

	public void setNsuHost(String nsuHost) {
		this.nsuHost = nsuHost;
	}

	public String getNsuHost2() {
		return nsuHost2;
	}

	public void setNsuHost2(String nsuHost2) {
		this.nsuHost2 = nsuHost2;
	}

	public String getNsuHost3() {
		return nsuHost3;
	}

	public void setNsuHost3(String nsuHost3) {
		this.nsuHost3 = nsuHost3;
	}

	public String getAutorizacao2() {
		return autorizacao2;
	}

	public void setAutorizacao2(String autorizacao2) {
		this.autorizacao2 = autorizacao2;
	}

	public String getAutorizacao3() {
		return autorizacao3;
	}

	public void setAutorizacao3(String autorizacao3) {
		this.autorizacao3 = autorizacao3;
	}

	public String getNumCartaoTrunc() {
		return numCartaoTrunc;
	}

	public void setNumCartaoTrunc(String numCartaoTrunc) {
		this.numCartaoTrunc = numCartaoTrunc;
	}

	public String getNumCartaoTrunc2() {
		return numCartaoTrunc2;
	}

	public void setNumCartaoTrunc2(String numCartaoTrunc2) {
		this.numCartaoTrunc2 = numCartaoTrunc2;
	}

	public String getNumCartaoTrunc3() {
		return numCartaoTrunc3;
	}

	public void setNumCartaoTrunc3(String numCartaoTrunc3) {
		this.numCartaoTrunc3 = numCartaoTrunc3;
	}

	public String getTipoTarjeta() {
		return tipoTarjeta;
	}

	public void setTipoTarjeta(String tipoTarjeta) {
		this.tipoTarjeta = tipoTarjeta;
	}

	public String getTipoTarjeta2() {
		return tipoTarjeta2;
	}

	public void setTipoTarjeta2(String tipoTarjeta2) {
		this.tipoTarjeta2 = tipoTarjeta2;
	}

	public String getTipoTarjeta3() {
		return tipoTarjeta3;
	}

	public void setTipoTarjeta3(String tipoTarjeta3) {
		this.tipoTarjeta3 = tipoTarjeta3;
	}

	
	@Override
	public int hashCode() {
		// The hash is 31 * 1 plus the id's hash. A null id gives 31, and boletoId 5L gives 31 + 5
		// = 36. Because only the id is used, this stays consistent with equals.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((boletoId == null) ? 0 : boletoId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Same reference is the fast path before any field is compared.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass() rather than using instanceof means a subclass instance is never
		// equal to a plain ItemBoletoConsulta, even with the same id.
		if (getClass() != obj.getClass())
			return false;
		ItemBoletoConsulta other = (ItemBoletoConsulta) obj;
		// Two instances that both have a null boletoId count as equal, so unsaved rows collapse
		// into one entry in a set.
		if (boletoId == null) {
			if (other.boletoId != null)
				return false;
		} else if (!boletoId.equals(other.boletoId))
			return false;
		return true;
	}

	public String getSiteAcesso() {
		return siteAcesso;
	}

	public void setSiteAcesso(String siteAcesso) {
		this.siteAcesso = siteAcesso;
	}

	public String getChBPe() {
		return chBPe;
	}

	public void setChBPe(String chBPe) {
		this.chBPe = chBPe;
	}

	public String getProtocolo() {
		return nProt;
	}

	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}
	
	public String getnProt() {
		return nProt;
	}

	public void setnProt(String nProt) {
		this.nProt = nProt;
	}

	public String getDhRecbto() {
		return dhRecbto;
	}

	public void setDhRecbto(String dhRecbto) {
		this.dhRecbto = dhRecbto;
	}

	public String getTpAmb() {
		return tpAmb;
	}

	public void setTpAmb(String tpAmb) {
		this.tpAmb = tpAmb;
	}


	/**
	 * The three BPe indicator flags are Boolean objects, so besides true and false they can be
	 * null when never set; unboxing them directly into boolean throws NullPointerException in that
	 * case.
	 */
	public Boolean getIndBPeEmpresa() {
		return indBPeEmpresa;
	}

	public void setIndBPeEmpresa(Boolean indBPeEmpresa) {
		this.indBPeEmpresa = indBPeEmpresa;
	}

	public Boolean getIndBPeEstacao() {
		return indBPeEstacao;
	}

	public void setIndBPeEstacao(Boolean indBPeEstacao) {
		this.indBPeEstacao = indBPeEstacao;
	}

	public Boolean getIndBPeUF() {
		return indBPeUF;
	}

	public void setIndBPeUF(Boolean indBPeUF) {
		this.indBPeUF = indBPeUF;
	}

	public Boolean getIndContingencia() {
		return indContingencia;
	}

	public void setIndContingencia(Boolean indContingencia) {
		this.indContingencia = indContingencia;
	}

	public String getTipoSubstituicao() {
		return tipoSubstituicao;
	}

	public void setTipoSubstituicao(String tipoSubstituicao) {
		this.tipoSubstituicao = tipoSubstituicao;
	}

	/**
	 * boletoIdProximo and boletoIdFilho link to other tickets by id only, just like the original
	 * and previous ids.
	 */
	public Long getBoletoIdProximo() {
		return boletoIdProximo;
	}

	public void setBoletoIdProximo(Long boletoIdProximo) {
		this.boletoIdProximo = boletoIdProximo;
	}

	public Long getBoletoIdFilho() {
		return boletoIdFilho;
	}

	public void setBoletoIdFilho(Long boletoIdFilho) {
		this.boletoIdFilho = boletoIdFilho;
	}

	/**
	 * The check-in date and user are set separately; nothing enforces that both are filled or both
	 * left empty.
	 */
	public Date getDataCheckin() {
		return dataCheckin;
	}

	public void setDataCheckin(Date dataCheckin) {
		this.dataCheckin = dataCheckin;
	}

	public String getUsuarioCheckin() {
		return usuarioCheckin;
	}

	public void setUsuarioCheckin(String usuarioCheckin) {
		this.usuarioCheckin = usuarioCheckin;
	}

	/**
	 * The rebooking date, user and ticket fields are independent values, with no check that they
	 * belong together.
	 */
	public Date getDataRemarcacao() {
		return dataRemarcacao;
	}

	public void setDataRemarcacao(Date dataRemarcacao) {
		this.dataRemarcacao = dataRemarcacao;
	}

	public String getUsuarioRemarcacao() {
		return usuarioRemarcacao;
	}

	public void setUsuarioRemarcacao(String usuarioRemarcacao) {
		this.usuarioRemarcacao = usuarioRemarcacao;
	}

	public String getBilheteRemarcacao() {
		return bilheteRemarcacao;
	}

	public void setBilheteRemarcacao(String bilheteRemarcacao) {
		this.bilheteRemarcacao = bilheteRemarcacao;
	}

	public String getNumBPe() {
		return numBPe;
	}

	public void setNumBPe(String numBPe) {
		this.numBPe = numBPe;
	}

	public Boolean getIndBloqueioPTA() {
		return indBloqueioPTA;
	}

	public void setIndBloqueioPTA(Boolean indBloqueioPTA) {
		this.indBloqueioPTA = indBloqueioPTA;
	}

	/**
	 * Set independently of dataVenda; neither setter derives or updates the other.
	 */
	public Date getDataVendaH() {
		return dataVendaH;
	}

	public void setDataVendaH(Date dataVendaH) {
		this.dataVendaH = dataVendaH;
	}

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	/**
	 * Together with corridaId, origenId, destinoId, claseServicioId, marcaId and categoriaId, this
	 * stores ids and a date as given; none of them is checked against the text fields such as
	 * origem or categoria.
	 */
	public Date getFeccorrida() {
		return feccorrida;
	}

	public void setFeccorrida(Date feccorrida) {
		this.feccorrida = feccorrida;
	}

	public Integer getOrigenId() {
		return origenId;
	}

	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

	public Integer getClaseServicioId() {
		return claseServicioId;
	}

	public void setClaseServicioId(Integer claseServicioId) {
		this.claseServicioId = claseServicioId;
	}

	public Integer getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}

	public Integer getCategoriaId() {
		return categoriaId;
	}

	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}

	public String getTipoEvento() {
		return tipoEvento;
	}

	public void setTipoEvento(String tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

	public Long getEntregaboletoId() {
		return entregaboletoId;
	}

	public void setEntregaboletoId(Long entregaboletoId) {
		this.entregaboletoId = entregaboletoId;
	}

	public String getMensagemBilheteIntransferivel() {
		return mensagemBilheteIntransferivel;
	}

	public void setMensagemBilheteIntransferivel(String mensagemBilheteIntransferivel) {
		this.mensagemBilheteIntransferivel = mensagemBilheteIntransferivel;
	}

	/**
	 * The whole document is kept as a single String, so every instance holding it carries the full
	 * text in memory; toString leaves it out.
	 */
	public String getXmlBPE() {
		return xmlBPE;
	}

	public void setXmlBPE(String xmlBPE) {
		this.xmlBPE = xmlBPE;
	}

	public Boolean getIndBloqueioRemarcado() {
		return indBloqueioRemarcado;
	}

	public void setIndBloqueioRemarcado(Boolean indBloqueioRemarcado) {
		this.indBloqueioRemarcado = indBloqueioRemarcado;
	}

	public Integer getRutaId() {
		return rutaId;
	}

	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}

	public Date getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(Date dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	/**
	 * The numSaftao, numserieSaftao and numFaturaSaftao values and their Anterior counterparts are
	 * plain strings, with no link kept between current and previous values.
	 */
	public String getNumSaftao() {
		return numSaftao;
	}

	public void setNumSaftao(String numSaftao) {
		this.numSaftao = numSaftao;
	}

	public String getNumserieSaftao() {
		return numserieSaftao;
	}

	public void setNumserieSaftao(String numserieSaftao) {
		this.numserieSaftao = numserieSaftao;
	}

	/**
	 * Stored alongside preco and tarifa but never computed from them; all three are set
	 * independently.
	 */
	public BigDecimal getPreciobase() {
		return preciobase;
	}

	public void setPreciobase(BigDecimal preciobase) {
		this.preciobase = preciobase;
	}
	
	public String getNumSaftaoAnterior() {
		return numSaftaoAnterior;
	}

	public void setNumSaftaoAnterior(String numSaftaoAnterior) {
		this.numSaftaoAnterior = numSaftaoAnterior;
	}

	public String getNumserieSaftaoAnterior() {
		return numserieSaftaoAnterior;
	}

	public void setNumserieSaftaoAnterior(String numserieSaftaoAnterior) {
		this.numserieSaftaoAnterior = numserieSaftaoAnterior;
	}
	
	/**
	 * Stored as given; this class neither computes nor verifies it against any other field.
	 */
	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getVersaoServidor() {
		return versaoServidor;
	}

	public void setVersaoServidor(String versaoServidor) {
		this.versaoServidor = versaoServidor;
	}

	/**
	 * Last of the invoice-number fields; it is also not printed by toString.
	 */
	public String getNumFaturaSaftao() {
		return numFaturaSaftao;
	}

	public void setNumFaturaSaftao(String numFaturaSaftao) {
		this.numFaturaSaftao = numFaturaSaftao;
	}

}
