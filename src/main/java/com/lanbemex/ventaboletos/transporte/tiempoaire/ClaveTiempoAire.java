/*
 * Holds one airtime key record for a combo box. The constructor sets only the key id. Every other
 * field stays null until a setter or a direct field write fills it. getDisplay shows the SKU
 * description as the item's label.
 */
package com.lanbemex.ventaboletos.transporte.tiempoaire;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.util.Date;

public class ClaveTiempoAire implements DisplayItemCombobox{

	/**
	 * All fields are public, so callers may read or write them directly as well as through the
	 * accessors; both paths act on the same value.
	 */
	public Integer clavetelefonicaId;
	public Integer usuarioId;
	public Integer status;
	public Date fechoract;
	public Integer importe;
	public Integer sku;
	public String descSku;
	public Integer empresaId;
	public String identificadorEmpresa;
	
	/**
	 * Only the id is set here, so getDisplay returns null until descSku is given through
	 * setDescSku or the field.
	 */
	public ClaveTiempoAire(Integer clavetelefonicaId) {
		this.clavetelefonicaId = clavetelefonicaId;
	}
	
	/**
	 * The combo box label is the SKU description, read through getDescSku rather than the field,
	 * so an override of the getter would change what is shown.
	 */
	@Override
	public String getDisplay() {
		return getDescSku();
	}

	public Integer getClavetelefonicaId() {
		return clavetelefonicaId;
	}

	public void setClavetelefonicaId(Integer clavetelefonicaId) {
		this.clavetelefonicaId = clavetelefonicaId;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getFechoract() {
		return fechoract;
	}

	public void setFechoract(Date fechoract) {
		this.fechoract = fechoract;
	}

	public Integer getImporte() {
		return importe;
	}

	public void setImporte(Integer importe) {
		this.importe = importe;
	}

	public Integer getSku() {
		return sku;
	}

	public void setSku(Integer sku) {
		this.sku = sku;
	}

	public String getDescSku() {
		return descSku;
	}

	public void setDescSku(String descSku) {
		this.descSku = descSku;
	}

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
	 * @return the identificadorEmpresa
	 */
	public String getIdentificadorEmpresa() {
		return identificadorEmpresa;
	}

	/**
	 * @param identificadorEmpresa the identificadorEmpresa to set
	 */
	public void setIdentificadorEmpresa(String identificadorEmpresa) {
		this.identificadorEmpresa = identificadorEmpresa;
	}
	
}
