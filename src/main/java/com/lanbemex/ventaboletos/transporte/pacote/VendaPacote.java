/*
 * VendaPacote is a serializable bean holding dates, numoperacion, nompacote, situacao, marcaId,
 * cancellation fields and a list of DatosPasajerosPacote entries. Its derived getters walk that
 * list: getTarifasVendaPacoteCancelamento joins the ids of entries flagged as cancelled,
 * getTotalCancelamento sums their tarifa, and getTotal subtracts multa from that sum. totalPacote
 * and multa start at BigDecimal.ZERO, but the constructors and setters can replace them with null.
 */
package com.lanbemex.ventaboletos.transporte.pacote;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class VendaPacote implements Serializable {
	
	
	private static final long serialVersionUID = 1L;
	
	private Boolean selecionado;
	private Long vendapacoteId;
	private Date datavenda;
	private Date datapacote;
	private String numoperacion;
	private String nompacote;
	/**
	 * getTotal never reads totalPacote; it stays a separate stored amount, set from the
	 * constructors' total argument, which may be null.
	 */
	private BigDecimal totalPacote = BigDecimal.ZERO;
	private Integer situacao;
	private Integer marcaId;
	private BigDecimal multa = BigDecimal.ZERO;
	private Date dataCancelamento;
	private String descmotivocancel;
	private Date fecmodif;
	
	private List<DatosPasajerosPacote> datosPasajerosPacotes;
	
	public VendaPacote() {
		
	}

	/**
	 * The two constructors differ only in whether situacao is set, and with this one it stays
	 * null.
	 */
	public VendaPacote(Long vendapacoteId, Date datavenda, Date datapacote, String numoperacion, String nompacote, BigDecimal total, Integer marcaId) {
		this();
		this.vendapacoteId = vendapacoteId;
		this.datavenda = datavenda;
		this.datapacote = datapacote;
		this.numoperacion = numoperacion;
		this.nompacote = nompacote;
		this.totalPacote = total;
		this.marcaId = marcaId;
	}

	public VendaPacote(Long vendapacoteId, Date datavenda, Date datapacote, String numoperacion, Integer situacao, String nompacote, BigDecimal total, Integer marcaId) {
		this();
		this.vendapacoteId = vendapacoteId;
		this.datavenda = datavenda;
		this.datapacote = datapacote;
		this.numoperacion = numoperacion;
		this.nompacote = nompacote;
		this.totalPacote = total;
		this.situacao = situacao;
		this.marcaId = marcaId;
	}
	
	public Long getVendapacoteId() {
		return vendapacoteId;
	}

	public void setVendapacoteId(Long vendapacoteId) {
		this.vendapacoteId = vendapacoteId;
	}

	public Date getDatavenda() {
		return datavenda;
	}

	public void setDatavenda(Date datavenda) {
		this.datavenda = datavenda;
	}

	public Date getDatapacote() {
		return datapacote;
	}

	public void setDatapacote(Date datapacote) {
		this.datapacote = datapacote;
	}

	public String getNumoperacion() {
		return numoperacion;
	}

	public void setNumoperacion(String numoperacion) {
		this.numoperacion = numoperacion;
	}

	public String getNompacote() {
		return nompacote;
	}

	public void setNompacote(String nompacote) {
		this.nompacote = nompacote;
	}

	public Integer getSituacao() {
		return situacao;
	}

	public void setSituacao(Integer situacao) {
		this.situacao = situacao;
	}

	public Boolean getSelecionado() {
		return selecionado;
	}

	public void setSelecionado(Boolean selecionado) {
		this.selecionado = selecionado;
	}

	public Integer getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}

	public Date getDataCancelamento() {
		return dataCancelamento;
	}

	public void setDataCancelamento(Date dataCancelamento) {
		this.dataCancelamento = dataCancelamento;
	}

	public String getDescmotivocancel() {
		return descmotivocancel;
	}

	public void setDescmotivocancel(String descmotivocancel) {
		this.descmotivocancel = descmotivocancel;
	}

	public BigDecimal getMulta() {
		return multa;
	}

	public void setMulta(BigDecimal multa) {
		this.multa = multa;
	}

	/**
	 * Computes the cancelled-entry sum minus multa, independent of totalPacote. Cancelled tarifas
	 * of 100 and 50 with a multa of 20 give 130, and with no cancelled entries the result is minus
	 * multa. A null multa makes subtract throw a NullPointerException.
	 */
	public BigDecimal getTotal() {
		return getTotalCancelamento().subtract(getMulta());
	}

	public BigDecimal getTotalPacote() {
		return totalPacote;
	}

	public void setTotalPacote(BigDecimal totalPacote) {
		this.totalPacote = totalPacote;
	}

	public List<DatosPasajerosPacote> getDatosPasajerosPacotes() {
		return datosPasajerosPacotes;
	}

	public void setDatosPasajerosPacotes(
			List<DatosPasajerosPacote> datosPasajerosPacotes) {
		this.datosPasajerosPacotes = datosPasajerosPacotes;
	}
	
	/**
	 * Entries whose indcancelado is null or false are skipped. The separator is added only when
	 * the builder already holds text, so cancelled ids 7 and 9 give "7,9", and a null or empty
	 * list gives an empty string.
	 */
	public String getTarifasVendaPacoteCancelamento() {
		StringBuilder sIds = new StringBuilder();
		if(datosPasajerosPacotes != null) {
			for (DatosPasajerosPacote datosPasajerosPacote : datosPasajerosPacotes) {
				
				if(datosPasajerosPacote.getIndcancelado() != null && datosPasajerosPacote.getIndcancelado()) {
					sIds.append(sIds.length() > 0 ? "," : "").append(datosPasajerosPacote.getTarifavendapacoteId());
				}
			}
		}
		
		return sIds.toString();
	}
	
	/**
	 * An entry counts only when indcancelado is true and its tarifa is non-null, so a cancelled
	 * entry without a tarifa adds nothing. The sum starts at zero and is never null.
	 */
	public BigDecimal getTotalCancelamento() {
		BigDecimal totalCancelamento = BigDecimal.ZERO;
		
        if(getDatosPasajerosPacotes() != null) {
            for (DatosPasajerosPacote datosPasajerosPacote : datosPasajerosPacotes) {
                
                if(datosPasajerosPacote.getIndcancelado() != null && datosPasajerosPacote.getIndcancelado()
                		&& datosPasajerosPacote.getTarifa() != null) {
                    totalCancelamento = totalCancelamento.add(datosPasajerosPacote.getTarifa());
                }
            }
        }
		
		return totalCancelamento;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}	

}
