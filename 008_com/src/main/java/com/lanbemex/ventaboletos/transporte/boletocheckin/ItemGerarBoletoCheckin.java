/*
 * Holds one ticket row as a mutable bean of wrapper-typed fields (ids, origin and destination,
 * seat, passenger name, sale and travel dates, flags), so every field starts as null. Its only
 * logic is the natural order: compareTo sorts items by seat number, parsing numeric seats as
 * integers and placing blank or non-numeric seats after all numeric ones, with isAsientoNumerico
 * deciding which side of that split a seat falls on.
 */
package com.lanbemex.ventaboletos.transporte.boletocheckin;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * The order looks only at numeAsiento, so two items with the same seat, or with two non-numeric
 * seats, compare as 0; a sorted set or map keyed on this order keeps just one of them.
 */
public class ItemGerarBoletoCheckin implements Comparable<ItemGerarBoletoCheckin>{

	private Long boletoOriginalId;
	private String origem;
	private String destino;
	private Integer origemId;
	private Integer destinoId;
	private String numFolioOriginal;
	/**
	 * The seat is kept as text, so it may hold values such as "12A"; compareTo decides on each
	 * call whether it is numeric.
	 */
	private String numeAsiento;
	private String nomPassajeiro;
	private Date dataVenda; 
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;
	private Boolean boletoBipado;
	private Boolean selecionado;
	private Date dataViagem;
	private Boolean isConexion;
	private String numOperacion;
	private Long boletoId;
	private Date fecHorActualH;
	private Byte motivoCancelamento;
	private Boolean indBloqueioPTA;
	private String numBpe;
	private String categoria;
	private String tipoVenda;

	public ItemGerarBoletoCheckin() {
	}
	
	/**
	 * Sets only boletoId; every other field stays null until its setter runs.
	 */
	public ItemGerarBoletoCheckin(Long boletoId) {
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
	
	/**
	 * Example: seats "9" and "12" parse to 9 and 12, giving a negative result so "9" sorts first,
	 * where plain string order would put "12" first. A null argument throws NullPointerException
	 * on item.getNumeAsiento().
	 */
	@Override
	public int compareTo(ItemGerarBoletoCheckin item) {

		/*
		 * Colocando os assentos selecionados na ordem crescente
		 */
		
		if(!StringUtils.isBlank(getNumeAsiento()) && !StringUtils.isBlank(item.getNumeAsiento())){
			
			// When either seat is not a valid integer, e.g. "12A", parsing fails and the pair is
			// ordered by the rule below.
			try{
				// parseInt does not trim, so " 5" fails and counts as non-numeric, while "+5" and
				// "-3" parse; a value beyond int range also fails.
				Integer numeAsientoOriginal = Integer.parseInt(this.getNumeAsiento());
				// If this parse fails, e.g. "5" against "A", control reaches the fallback, which
				// gives 0 - 1 = -1, so "5" sorts before "A".
				Integer numeAsientoComparable = Integer.parseInt(item.getNumeAsiento());
				
				return numeAsientoOriginal.compareTo(numeAsientoComparable);  
			}catch (Throwable e) {
				// assento nao numerico: tratado abaixo
			}
		}
		
		// Reached when either seat is blank or unparsable; numeric seats come first and the
		// remaining items compare as equal among themselves.
		return (isAsientoNumerico(getNumeAsiento()) ? 0 : 1) - (isAsientoNumerico(item.getNumeAsiento()) ? 0 : 1);
	}

	/**
	 * Applies the same test as the first branch of compareTo, blank check first and then parseInt,
	 * so the fallback classifies seats the same way; null and whitespace-only values both count as
	 * blank.
	 */
	private static boolean isAsientoNumerico(String asiento) {
		if (StringUtils.isBlank(asiento)) {
			return false;
		}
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
	
	public String getTipoVenda() {
		return tipoVenda;
	}
	
	public void setTipoVenda(String tipoVenda) {
		this.tipoVenda = tipoVenda;
	}
}
