package com.lanbemex.ventaboletos.transporte.tiempoaire;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.math.BigDecimal;

/**
 * Combo box item whose label is descsku, so a null descsku gives a null label.
 */
public class ClaveTelefonica implements DisplayItemCombobox{

	@SuppressWarnings("unused")
	private String descsku;
	@SuppressWarnings("unused")
	private Integer clavetelefonicaId;
	@SuppressWarnings("unused")
	private Integer empresaId;
	@SuppressWarnings("unused")
	private BigDecimal importe;
	@SuppressWarnings("unused")
	private BigDecimal cargoextra;

	/**
	 * @return the empresaId
	 */
	public Integer getEmpresaId() {
		return empresaId;
	}

	/**
	 * @param empresaId the empresaId to set
	 */
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	/**
	 * Only the id and descsku are set here; empresaId, importe and cargoextra stay null until
	 * their setters run.
	 */
	public ClaveTelefonica(Integer clavetelefonicaId , String descsku) {
		this.clavetelefonicaId = clavetelefonicaId;
		this.descsku = descsku;
	}

	/**
	 * @return the clavetelefonicaId
	 */
	public Integer getClavetelefonicaId() {
		return clavetelefonicaId;
	}

	/**
	 * @param clavetelefonicaId the clavetelefonicaId to set
	 */
	public void setClavetelefonicaId(Integer clavetelefonicaId) {
		this.clavetelefonicaId = clavetelefonicaId;
	}

	/**
	 * @return the descsku
	 */
	public String getDescsku() {
		return descsku;
	}

	/**
	 * @param descsku the descsku to set
	 */
	public void setDescsku(String descsku) {
		this.descsku = descsku;
	}

	/**
	 * Changing descsku through setDescsku also changes what the combo box shows for this item.
	 */
	@Override
	public String getDisplay() {
		return getDescsku();
	}

	/**
	 * @return the importe
	 */
	public BigDecimal getImporte() {
		return importe;
	}

	/**
	 * @param importe the importe to set
	 */
	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	/**
	 * @return the cargoextra
	 */
	public BigDecimal getCargoextra() {
		return cargoextra;
	}

	/**
	 * @param cargoextra the cargoextra to set
	 */
	public void setCargoextra(BigDecimal cargoextra) {
		this.cargoextra = cargoextra;
	}
}
