package com.lanbemex.ventaboletos.transporte.boletocheckin;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * Not Serializable, unlike BoletoCheckinBean, and it has no equals or hashCode. Identity equality
 * applies in collections even when compareTo returns 0.
 */
public class ItemGerarBoletoCheckin implements Comparable<ItemGerarBoletoCheckin> {

	/** ID do boleto original **/
	private Long boletoOriginalId;
	
	/** Origem **/
	private String origem;
	
	/**
	 * Destino
	 */
	private String destino;
	
	/** Origem **/
	private Integer origemId;

	/**
	 * Destino
	 */
	private Integer destinoId;
	
	/** Número del Folio Original **/
	private String numFolioOriginal;
	
	/** Número del Asiento **/
	private String numeAsiento;
	
	/** Nombre del pasajero DEL BOLETO ORIGINAL (el correspondiente al asiento unicamente - puede haber mas pasajeros en la compra) **/
	private String nomPassajeiro;
	
	/** Data da compra do boleto original **/
	private Date dataVenda;
	
	/** Indica se o registro está ativo **/
	private Boolean activo;
	
	/** Data e hora de modificacao **/
	private Date fecmodif;
	
	/** ID do usuário que modificou o registro **/
	private Integer usuarioId;
	
	/** Sendo boleto bipado, fica desabilitado para marcacao do operador **/
	private Boolean boletoBipado;
	
	/** Vai indicar os boletos que foram selecionados para serem movidos no grid da KBagagem para o grid de Validados (posibilidade inclusive de acionar o grid desabilitado)  **/
	private Boolean selecionado;
	
	/**
	 * A data em que o boleto vigente foi emitido (mudou em remarcação de boleto que era boletoOriginal)
	 */
	private Date dataViagem;
	
	/**
	 * Indicador de conexão
	 */
	private Boolean isConexion;
	
	/**
	 * Operação do boleto
	 */
	private String numOperacion;
	
	/**
	 * ID do boleto vigente
	 */
	private Long boletoId;
	
	/**
	 * Data e hora atual ida (somente para calculo no procedure de checkin)
	 */
	private Date fecHorActualH;

	/**
	 * Motivo do cancelamento
	 */
	private Byte motivoCancelamento;
	
	/**
	 * Se true, significa que é necessário desbloquear o PTA associado ao assento
	 */
	private Boolean indBloqueioPTA;
	
	/**
	 * BPE
	 */
	private String numBpe;

	/**
	 * Categoría do assento
	 */
	private String categoria;
	
	/**
	 * Tipo de venta Ej: VE, PE, RE
	 */
	private String tipoVenda;
	
	/**
	 * Corrida
	 */
	private Integer corridaId;
	
	/**
	 * Every field starts null, including the Boolean flags such as boletoBipado and selecionado.
	 * Callers must check for null before unboxing.
	 */
	public ItemGerarBoletoCheckin() {
		super();
	}
	
	/**
	 * Id boleto especificado
	 */
	public ItemGerarBoletoCheckin(Long boletoId) {
		// Only boletoId is set, so every other field, including numeAsiento, stays null. Instances
		// like this compare as equal to all others.
		super();
		this.boletoId = boletoId;
	}

	public Long getBoletoOriginalId() {
		return boletoOriginalId;
	}

	public void setBoletoOriginalId(Long boletoOriginalId) {
		this.boletoOriginalId = boletoOriginalId;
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

	public String getNumFolioOriginal() {
		return numFolioOriginal;
	}

	public void setNumFolioOriginal(String numFolioOriginal) {
		this.numFolioOriginal = numFolioOriginal;
	}

	public String getNumeAsiento() {
		return numeAsiento;
	}

	public void setNumeAsiento(String numeAsiento) {
		this.numeAsiento = numeAsiento;
	}

	public String getNomPassajeiro() {
		return nomPassajeiro;
	}

	public void setNomPassajeiro(String nomPassajeiro) {
		this.nomPassajeiro = nomPassajeiro;
	}

	public Date getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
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

	public Integer getOrigemId() {
		return origemId;
	}

	public void setOrigemId(Integer origemId) {
		this.origemId = origemId;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

	public Date getDataViagem() {
		return dataViagem;
	}

	public void setDataViagem(Date dataViagem) {
		this.dataViagem = dataViagem;
	}

	public Boolean getIsConexion() {
		return isConexion;
	}

	public void setIsConexion(Boolean isConexion) {
		this.isConexion = isConexion;
	}

	public String getNumOperacion() {
		return numOperacion;
	}

	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}

	public Long getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	public Date getFecHorActualH() {
		return fecHorActualH;
	}

	public void setFecHorActualH(Date fecHorActualH) {
		this.fecHorActualH = fecHorActualH;
	}

	@Override
	public int compareTo(ItemGerarBoletoCheckin item) {
		// Numeric seats come first, compared as integers, so "9" sorts before "10", unlike
		// ItemAsiento.compareTo. Blank or unparsable seats, such as non-numeric text or overflow
		// past Integer.MAX_VALUE, come after them and compare as equal among themselves.
		boolean numerico = isAsientoNumerico(this.getNumeAsiento());
		if (numerico != isAsientoNumerico(item.getNumeAsiento()))
			return numerico ? -1 : 1;
		else if (!numerico)
			return 0;
		else {
			Integer numeAsientoOriginal = Integer.parseInt(this.getNumeAsiento());
			Integer numeAsientoComparable = Integer.parseInt(item.getNumeAsiento());
			return numeAsientoOriginal.compareTo(numeAsientoComparable);
		}
	}

	private static boolean isAsientoNumerico(String asiento) {
		if (StringUtils.isBlank(asiento))
			return false;
		try {
			Integer.parseInt(asiento);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public Byte getMotivoCancelamento() {
		return motivoCancelamento;
	}

	public void setMotivoCancelamento(Byte motivoCancelamento) {
		this.motivoCancelamento = motivoCancelamento;
	}

	public Boolean getBoletoBipado() {
		return boletoBipado;
	}

	public void setBoletoBipado(Boolean boletoBipado) {
		this.boletoBipado = boletoBipado;
	}

	public Boolean getSelecionado() {
		return selecionado;
	}

	public void setSelecionado(Boolean selecionado) {
		this.selecionado = selecionado;
	}

	public Boolean getIndBloqueioPTA() {
		return indBloqueioPTA;
	}

	public void setIndBloqueioPTA(Boolean indBloqueioPTA) {
		this.indBloqueioPTA = indBloqueioPTA;
	}

	public String getNumBpe() {
		return numBpe;
	}

	public void setNumBpe(String numBpe) {
		this.numBpe = numBpe;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	/**
	 * @return the tipoVenda
	 */
	public String getTipoVenda() {
		return tipoVenda;
	}

	/**
	 * @param tipoVenda the tipoVenda to set
	 */
	public void setTipoVenda(String tipoVenda) {
		this.tipoVenda = tipoVenda;
	}
	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

}
