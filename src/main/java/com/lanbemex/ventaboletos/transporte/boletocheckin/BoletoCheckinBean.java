package com.lanbemex.ventaboletos.transporte.boletocheckin;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * Objeto que permite identificar a venda de um boleto na tabela TM_BOLETO, de onde ele foi mais recentemente remarcado e para onde foi efetivamente remarcado.
 *
 */
public class BoletoCheckinBean implements Serializable {

	/**
	 * Fixed at 1L. Adding or removing fields keeps this id, so older serialized forms still load
	 * with the new fields set to null.
	 */
	private static final long serialVersionUID = 1L;

	/** ID **/
	private Long boletoCheckinId;

	
	/** ID do boleto original **/
	private Long boletoOriginalId;
	
	/** Origem do boleto original **/
	private Integer idOrigem;

	/** Destino do boleto original **/
	private Integer idDestino;
	
	/** Número del Folio Original **/
	private String numFolioOriginal;
	
	/** Data da compra do boleto original **/
	private Date dataVenda;
	
	/** Data em que o ultimo boleto que teve vinculo com este foi cancelado (igual a data venda se nao foi cancelado ainda) **/
	private Date dataCancelado;
	
	/** Data em que o ultimo boleto que teve vinculo com este foi remarcado (igual a data venda se nao foi remarcado ainda) **/
	private Date dataReMarcacao;
	
	/** ID do boleto novo **/
	private Long boletoNovoId;
	
	/** Se marcado indica que foi realizado e encerrado o CheckIn do cliente para esta poltrona, da corrida especificada **/
	private Boolean indCheckinCerrado;
	
	/** Indica se o registro está ativo **/
	private Boolean activo;
	
	/** Data e hora de modificacao **/
	private Date fecmodif;
	
	/** ID do usuário que modificou o registro **/
	private Integer usuarioId;
	
	/** A dataViagem do ultimo Checkin feito **/
	private Date dataCorrida;
	
	/** Já validado se foi feito antecipadamente o Checkin (precisa checar para nao processar toda vez) **/
	private Boolean indAntecipado;
	
	/** Se marcado indica que o cliente esta interessado no cambio, mas sendo o checkin ja realizado demais nao oferecemos oportunidade. Verificar **/
	private Boolean indCheckinBloqueado;
	
	/** Usuario que realizou o ultimo checkin **/
	private String usuarioCheckin;
	
	/** Usuario que forçou o corte de checkin **/
	private String usuarioNowShow;
	
	/** Usuario que realizou a venda **/
	private String usuarioVenda;
	
	/** Usuario que reativou o boleto **/
	private String usuarioReativacao;
	
	/**
	 * Origem
	 */
	private String origem;
	
	/**
	 * Destino
	 */
	private String destino;
	

	public Long getBoletoCheckinId() {
		return boletoCheckinId;
	}

	public void setBoletoCheckinId(Long boletoCheckinId) {
		this.boletoCheckinId = boletoCheckinId;
	}

	public Long getBoletoOriginalId() {
		return boletoOriginalId;
	}

	public void setBoletoOriginalId(Long boletoOriginalId) {
		this.boletoOriginalId = boletoOriginalId;
	}

	public Integer getIdOrigem() {
		return idOrigem;
	}

	public void setIdOrigem(Integer idOrigem) {
		this.idOrigem = idOrigem;
	}

	public Integer getIdDestino() {
		return idDestino;
	}

	public void setIdDestino(Integer idDestino) {
		this.idDestino = idDestino;
	}

	public String getNumFolioOriginal() {
		return numFolioOriginal;
	}

	public void setNumFolioOriginal(String numFolioOriginal) {
		this.numFolioOriginal = numFolioOriginal;
	}

	public Date getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}

	public Date getDataCancelado() {
		return dataCancelado;
	}

	public void setDataCancelado(Date dataCancelado) {
		this.dataCancelado = dataCancelado;
	}

	public Date getDataReMarcacao() {
		return dataReMarcacao;
	}

	public void setDataReMarcacao(Date dataReMarcacao) {
		this.dataReMarcacao = dataReMarcacao;
	}

	public Long getBoletoNovoId() {
		return boletoNovoId;
	}

	public void setBoletoNovoId(Long boletoNovoId) {
		this.boletoNovoId = boletoNovoId;
	}

	public Boolean getIndCheckinCerrado() {
		return indCheckinCerrado;
	}

	public void setIndCheckinCerrado(Boolean indCheckinCerrado) {
		this.indCheckinCerrado = indCheckinCerrado;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Date getDataCorrida() {
		return dataCorrida;
	}

	public void setDataCorrida(Date dataCorrida) {
		this.dataCorrida = dataCorrida;
	}

	public Boolean getIndAntecipado() {
		return indAntecipado;
	}

	public void setIndAntecipado(Boolean indAntecipado) {
		this.indAntecipado = indAntecipado;
	}

	public Boolean getIndCheckinBloqueado() {
		return indCheckinBloqueado;
	}

	public void setIndCheckinBloqueado(Boolean indCheckinBloqueado) {
		this.indCheckinBloqueado = indCheckinBloqueado;
	}

	public String getUsuarioCheckin() {
		return usuarioCheckin;
	}

	public void setUsuarioCheckin(String usuarioCheckin) {
		this.usuarioCheckin = usuarioCheckin;
	}

	public String getUsuarioNowShow() {
		return usuarioNowShow;
	}

	public void setUsuarioNowShow(String usuarioNowShow) {
		this.usuarioNowShow = usuarioNowShow;
	}

	public String getUsuarioVenda() {
		return usuarioVenda;
	}

	public void setUsuarioVenda(String usuarioVenda) {
		this.usuarioVenda = usuarioVenda;
	}

	/**
	 * Sets every field except indCheckinCerrado, activo, indAntecipado, indCheckinBloqueado and
	 * usuarioReativacao. Those stay null until their setters are called, so code reading them must
	 * handle null.
	 */
	public BoletoCheckinBean(Long boletoCheckinId, Long boletoOriginalId, Integer idOrigem, Integer idDestino,
			String numFolioOriginal, Date dataVenda, Date dataCancelado, Date dataReMarcacao, Long boletoNovoId,
			Date fecmodif, Integer usuarioId, Date dataCorrida, String usuarioCheckin, String usuarioNowShow,
			String usuarioVenda, String origem, String destino) {
		// The explicit super() call adds nothing beyond what Java does implicitly.
		super();
		this.boletoCheckinId = boletoCheckinId;
		this.boletoOriginalId = boletoOriginalId;
		this.idOrigem = idOrigem;
		this.idDestino = idDestino;
		this.numFolioOriginal = numFolioOriginal;
		this.dataVenda = dataVenda;
		this.dataCancelado = dataCancelado;
		this.dataReMarcacao = dataReMarcacao;
		this.boletoNovoId = boletoNovoId;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
		this.dataCorrida = dataCorrida;
		this.usuarioCheckin = usuarioCheckin;
		this.usuarioNowShow = usuarioNowShow;
		this.usuarioVenda = usuarioVenda;
		this.origem = origem;
		this.destino = destino;
	}

	/**
	 * The no-argument constructor leaves every field null. Boolean flags read as null, not false.
	 */
	public BoletoCheckinBean() {
		super();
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

	@Override
	public String toString() {
		// Lists every field except usuarioReativacao. The Date values print in Date.toString()
		// form, using the default time zone.
		return "BoletoCheckinBean [boletoCheckinId=" + boletoCheckinId + ", boletoOriginalId=" + boletoOriginalId
				+ ", idOrigem=" + idOrigem + ", idDestino=" + idDestino + ", numFolioOriginal=" + numFolioOriginal
				+ ", dataVenda=" + dataVenda + ", dataCancelado=" + dataCancelado + ", dataReMarcacao="
				+ dataReMarcacao + ", boletoNovoId=" + boletoNovoId + ", indCheckinCerrado=" + indCheckinCerrado
				+ ", activo=" + activo + ", fecmodif=" + fecmodif + ", usuarioId=" + usuarioId + ", dataCorrida="
				+ dataCorrida + ", indAntecipado=" + indAntecipado + ", indCheckinBloqueado=" + indCheckinBloqueado
				+ ", usuarioCheckin=" + usuarioCheckin + ", usuarioNowShow=" + usuarioNowShow + ", usuarioVenda="
				+ usuarioVenda + ", origem=" + origem + ", destino=" + destino + "]";
	}

	public String getUsuarioReativacao() {
		return usuarioReativacao;
	}

	public void setUsuarioReativacao(String usuarioReativacao) {
		this.usuarioReativacao = usuarioReativacao;
	}
	
}
