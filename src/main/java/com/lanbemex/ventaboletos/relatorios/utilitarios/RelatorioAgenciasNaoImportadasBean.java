package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.util.Date;

/**
 * One row of the report of agencies not imported: the agency's number and name and the cut-off\nday of a title still waiting for integration.
 */
public class RelatorioAgenciasNaoImportadasBean {

	private String numpuntoventa;
	private String nombpuntoventa;
	/**
	 * The setter keeps the caller's own Date object, so changing that object afterwards also
	 * changes this row's day.
	 */
	private Date fecha;

	public String getNumpuntoventa() {
		return numpuntoventa;
	}

	public void setNumpuntoventa(String numpuntoventa) {
		this.numpuntoventa = numpuntoventa;
	}

	public String getNombpuntoventa() {
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
}
