/*
 * Holds one adjustment of an extra event for display in a combobox: the adjustment id, event type,
 * company, shift close and its date, seller, amount, and the payment form with its counterpart
 * payment form. Each id is paired with its text description. The label a combobox shows comes from
 * getDisplay, which uses the event type description.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Implements DisplayItemCombobox so the combobox can read its label through getDisplay.
 */
public class ItemAjusteEventoExtraDesc implements DisplayItemCombobox{

	private Long ajusteeventoextraId;
	private Integer tipoeventoextraId;
	private String desctipoevento;
	private Integer empresaId;
	private String nombempresa;
	private Integer corteturnoId;
	private Date feccorte;
	private Integer vendedorId;
	private String nombreVendedor;
	private BigDecimal importe;
	private Integer formapagoId;
	private String descpago;
	private Integer formapagoContrapartidaId;
	private String descpagoContrapartida;
	
	/**
	 * Leaves every field null, for code that fills the item through the setters.
	 */
	public ItemAjusteEventoExtraDesc() {
		
	}
	
	/**
	 * Takes the values in field declaration order. Several Integer ids sit next to each other, for
	 * example the two payment form ids, so swapped arguments still compile and end up mislabelled.
	 */
	public ItemAjusteEventoExtraDesc(Long ajusteeventoextraId, Integer tipoeventoextraId, String desctipoevento,
			Integer empresaId, String nombempresa, Integer corteturnoId, Date feccorte, Integer vendedorId,
			String nombreVendedor, BigDecimal importe, Integer formapagoId, String descpago,
			Integer formapagoContrapartidaId, String descpagoContrapartida) {
		// Explicit call to the Object constructor; the result is the same as leaving it out.
		super();
		this.ajusteeventoextraId = ajusteeventoextraId;
		this.tipoeventoextraId = tipoeventoextraId;
		this.desctipoevento = desctipoevento;
		this.empresaId = empresaId;
		this.nombempresa = nombempresa;
		this.corteturnoId = corteturnoId;
		this.feccorte = feccorte;
		this.vendedorId = vendedorId;
		this.nombreVendedor = nombreVendedor;
		this.importe = importe;
		this.formapagoId = formapagoId;
		this.descpago = descpago;
		this.formapagoContrapartidaId = formapagoContrapartidaId;
		this.descpagoContrapartida = descpagoContrapartida;
	}
	
	public Long getAjusteeventoextraId() {
		return ajusteeventoextraId;
	}
	public void setAjusteeventoextraId(Long ajusteeventoextraId) {
		this.ajusteeventoextraId = ajusteeventoextraId;
	}
	public Integer getTipoeventoextraId() {
		return tipoeventoextraId;
	}
	public void setTipoeventoextraId(Integer tipoeventoextraId) {
		this.tipoeventoextraId = tipoeventoextraId;
	}
	public String getDesctipoevento() {
		return desctipoevento;
	}
	public void setDesctipoevento(String desctipoevento) {
		this.desctipoevento = desctipoevento;
	}
	public Integer getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	public String getNombempresa() {
		return nombempresa;
	}
	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}
	public Integer getCorteturnoId() {
		return corteturnoId;
	}
	public void setCorteturnoId(Integer corteturnoId) {
		this.corteturnoId = corteturnoId;
	}
	public Date getFeccorte() {
		return feccorte;
	}
	public void setFeccorte(Date feccorte) {
		this.feccorte = feccorte;
	}
	public Integer getVendedorId() {
		return vendedorId;
	}
	public void setVendedorId(Integer vendedorId) {
		this.vendedorId = vendedorId;
	}
	public String getNombreVendedor() {
		return nombreVendedor;
	}
	public void setNombreVendedor(String nombreVendedor) {
		this.nombreVendedor = nombreVendedor;
	}
	/**
	 * Returns the amount as stored, with no null-to-zero fallback like the deposit and report
	 * classes have.
	 */
	public BigDecimal getImporte() {
		return importe;
	}
	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}
	public Integer getFormapagoId() {
		return formapagoId;
	}
	public void setFormapagoId(Integer formapagoId) {
		this.formapagoId = formapagoId;
	}
	public String getDescpago() {
		return descpago;
	}
	public void setDescpago(String descpago) {
		this.descpago = descpago;
	}
	public Integer getFormapagoContrapartidaId() {
		return formapagoContrapartidaId;
	}
	public void setFormapagoContrapartidaId(Integer formapagoContrapartidaId) {
		this.formapagoContrapartidaId = formapagoContrapartidaId;
	}
	public String getDescpagoContrapartida() {
		return descpagoContrapartida;
	}
	public void setDescpagoContrapartida(String descpagoContrapartida) {
		this.descpagoContrapartida = descpagoContrapartida;
	}

	@Override
	public String getDisplay() {
		return desctipoevento;
	}
	
}
