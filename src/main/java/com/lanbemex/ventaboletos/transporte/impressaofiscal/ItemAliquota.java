/*
 * Mutable holder of three strings, estado, indice and aliquota, kept as text with no parsing or
 * checks. The two-argument constructor leaves indice null.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

public class ItemAliquota {
	private String estado;
	private String indice;
	private String aliquota;
	
    /**
     * Leaves every field null. JAXB needs this constructor to rebuild list entries when
     * ItemAliquotas is unmarshalled.
     */
    public ItemAliquota() {}
	
	public ItemAliquota(String estado, String aliquota) {
		this.estado = estado;
		this.aliquota = aliquota;
	}

	public ItemAliquota(String estado, String indice, String aliquota) {
		this.estado = estado;
		this.indice = indice;
		this.aliquota = aliquota;
	}
	
	public String getEstado() {
		return estado;
	}
	
	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getIndice() {
		return indice;
	}

	public void setIndice(String indice) {
		this.indice = indice;
	}
	
	public String getAliquota() {
		return aliquota;
	}
	
	public void setAliquota(String aliquota) {
		this.aliquota = aliquota;
	}

}
