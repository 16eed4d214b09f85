/*
 * Holds the data of one convenio record as mutable fields. Its constructors fill anything from
 * just the id up to every field. Its getDisplay result, required by DisplayItemCombobox, is either
 * the clave or the description, chosen by the showClave flag, which callers set before reading it.
 * Equality and hash code depend only on convenioId. Two instances with the same id but different
 * dates or descriptions therefore count as equal and land in the same hash bucket.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.util.Date;

public class Convenio implements DisplayItemCombobox {

	private int convenioId;
	private String descconvenio;
	private String cveconvenio;
	/**
	 * Stays null after every constructor except the full one, so unboxing getValidaFolio() without
	 * a null check throws NullPointerException.
	 */
	private Boolean validaFolio;
	/**
	 * Starts false, and no constructor sets it, so getDisplay returns the description unless
	 * setShowClave(true) is called.
	 */
	private boolean showClave = false;
	private String convenioPuntoVentas;
	private String convenioUsuarios;
	private String convenioTramoOrigem;
	private String convenioTramoDestino;
	private Integer indDescuentoNormal;
	private Date fecVentaInicial;
	private Date fecVentaFinal;
	private Date fecViajeInicial;
	private Date fecViajeFinal;
	private String cliente;
	private String convenioEmpresas;
	private String convenioRutas;

	public Convenio() {
	}

	public Convenio(int convenioId) {
		super();
		this.convenioId = convenioId;
	}

	public Convenio(int convenioId, String descconvenio) {
		super();
		this.convenioId = convenioId;
		this.descconvenio = descconvenio;
	}

	/**
	 * Copies only the id, clave and description from otroConvenio. The other fields stay null and
	 * showClave stays false even if the source had it set, so the copy equals the source but may
	 * display differently.
	 */
	public Convenio(Convenio otroConvenio) {
		this.convenioId = otroConvenio.getConvenioId();
		this.cveconvenio = otroConvenio.getCveconvenio();
		this.descconvenio = otroConvenio.getDescconvenio();
	}

	public Convenio(int convenioId, String descconvenio, String cveconvenio) {
		super();
		this.convenioId = convenioId;
		this.descconvenio = descconvenio;
		this.cveconvenio = cveconvenio;
	}

	/**
	 * Fills every field except showClave; convenioOrigem and convenioDestino are stored in
	 * convenioTramoOrigem and convenioTramoDestino.
	 */
	public Convenio(int convenioId, String descconvenio, String cveconvenio, Boolean validaFolio, String convenioPuntoVentas, String convenioUsuarios,
			String convenioOrigem, String convenioDestino, Integer indDescuentoNormal, Date fecVentaInicial, Date fecVentaFinal, Date fecViajeInicial,
			Date fecViajeFinal, String cliente, String convenioEmpresas, String convenioRutas) {
		super();
		this.convenioId = convenioId;
		this.descconvenio = descconvenio;
		this.cveconvenio = cveconvenio;
		this.validaFolio = validaFolio;
		this.convenioPuntoVentas = convenioPuntoVentas;
		this.convenioUsuarios = convenioUsuarios;
		convenioTramoOrigem = convenioOrigem;
		convenioTramoDestino = convenioDestino;
		this.indDescuentoNormal = indDescuentoNormal;
		this.fecVentaInicial = fecVentaInicial;
		this.fecVentaFinal = fecVentaFinal;
		this.fecViajeInicial = fecViajeInicial;
		this.fecViajeFinal = fecViajeFinal;
		this.cliente = cliente;
		this.convenioEmpresas = convenioEmpresas;
		this.convenioRutas = convenioRutas;
	}

	public int getConvenioId() {
		return convenioId;
	}

	public void setConvenioId(int convenioId) {
		this.convenioId = convenioId;
	}

	public String getDescconvenio() {
		return descconvenio;
	}

	public void setDescconvenio(String descconvenio) {
		this.descconvenio = descconvenio;
	}

	/**
	 * Returns the clave when showClave is true, otherwise the description; either may be null if
	 * the chosen field was never set.
	 */
	public String getDisplay() {
		return isShowClave() ? cveconvenio : descconvenio;
	}

	public String getCveconvenio() {
		return cveconvenio;
	}

	public void setCveconvenio(String cveconvenio) {
		this.cveconvenio = cveconvenio;
	}

	public boolean isShowClave() {
		return showClave;
	}

	public void setShowClave(boolean showClave) {
		this.showClave = showClave;
	}

	/**
	 * Derived from convenioId alone to stay consistent with equals: id 5 gives 31 * 1 + 5 = 36.
	 * Very large ids wrap around in int arithmetic, which still gives equal ids equal hashes.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + convenioId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes, so a subclass instance with the same id is never equal to a
		// Convenio.
		if (getClass() != obj.getClass())
			return false;
		Convenio other = (Convenio) obj;
		// Only the id is compared; descriptions, dates and flags are ignored.
		if (convenioId != other.convenioId)
			return false;
		return true;
	}

	public Boolean getValidaFolio() {
		return validaFolio;
	}

	public void setValidaFolio(Boolean validaFolio) {
		this.validaFolio = validaFolio;
	}

	public Integer getIndDescuentoNormal() {
		return indDescuentoNormal;
	}

	public void setIndDescuentoNormal(Integer indDescuentoNormal) {
		this.indDescuentoNormal = indDescuentoNormal;
	}

	public Date getFecVentaInicial() {
		return fecVentaInicial;
	}

	public void setFecVentaInicial(Date fecVentaInicial) {
		this.fecVentaInicial = fecVentaInicial;
	}

	public Date getFecVentaFinal() {
		return fecVentaFinal;
	}

	public void setFecVentaFinal(Date fecVentaFinal) {
		this.fecVentaFinal = fecVentaFinal;
	}

	public Date getFecViajeInicial() {
		return fecViajeInicial;
	}

	public void setFecViajeInicial(Date fecViajeInicial) {
		this.fecViajeInicial = fecViajeInicial;
	}

	public Date getFecViajeFinal() {
		return fecViajeFinal;
	}

	public void setFecViajeFinal(Date fecViajeFinal) {
		this.fecViajeFinal = fecViajeFinal;
	}

	public String getConvenioPuntoVentas() {
		return convenioPuntoVentas;
	}

	public void setConvenioPuntoVentas(String convenioPuntoVentas) {
		this.convenioPuntoVentas = convenioPuntoVentas;
	}

	public String getConvenioUsuarios() {
		return convenioUsuarios;
	}

	public void setConvenioUsuarios(String convenioUsuarios) {
		this.convenioUsuarios = convenioUsuarios;
	}

	public String getConvenioTramoOrigem() {
		return convenioTramoOrigem;
	}

	public void setConvenioTramoOrigem(String convenioTramoOrigem) {
		this.convenioTramoOrigem = convenioTramoOrigem;
	}

	public String getConvenioTramoDestino() {
		return convenioTramoDestino;
	}

	public void setConvenioTramoDestino(String convenioTramoDestino) {
		this.convenioTramoDestino = convenioTramoDestino;
	}

	public String getCliente() {
		return cliente;
	}

	public void setCliente(String cliente) {
		this.cliente = cliente;
	}

	public String getConvenioEmpresas() {
		return convenioEmpresas;
	}

	public void setConvenioEmpresas(String convenioEmpresas) {
		this.convenioEmpresas = convenioEmpresas;
	}

	public String getConvenioRutas() {
		return convenioRutas;
	}

	public void setConvenioRutas(String convenioRutas) {
		this.convenioRutas = convenioRutas;
	}

}
