/*
 * Wraps a product or service id and its description so it can be shown in a combo box through
 * DisplayItemCombobox. Its identity rests only on the numeric id.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class ProductoServicio implements DisplayItemCombobox {
	private int productoservicioId;
	private String descproductoservicio;
	private String tipomotivo="";
	
	public ProductoServicio(int productoservicioId, String descprodserv) {
		this.productoservicioId = productoservicioId;
		this.descproductoservicio = descprodserv;
	}
	
	private boolean displayClave = false;	
	public void setDisplayClave(boolean displayClave) {
		this.displayClave = displayClave;
	}

	/**
	 * The combo box text is the description alone, with no id added.
	 */
	@Override
	public String getDisplay() {		
		return descproductoservicio;
	}

	/**
	 * The hash depends only on the id, which keeps it consistent with equals. With id 4 the hash
	 * is 31 * 1 + 4 = 35.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + productoservicioId;
		return result;
	}

	/**
	 * Two instances are equal when they have the same id, whatever their descriptions say. Because
	 * it compares getClass, a subclass instance never equals a plain ProductoServicio.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ProductoServicio other = (ProductoServicio) obj;
		if (productoservicioId != other.productoservicioId)
			return false;
		return true;
	}

	public int getProductoservicioId() {
		return productoservicioId;
	}

	public void setProductoservicioId(int productoservicioId) {
		this.productoservicioId = productoservicioId;
	}

	public String getDescproductoservicio() {
		return descproductoservicio;
	}

	public void setDescproductoservicio(String descproductoservicio) {
		this.descproductoservicio = descproductoservicio;
	}

	public boolean isDisplayClave() {
		return displayClave;
	}

	public String getTipomotivo() {
		return "";
	}

	public void setTipomotivo(String tipomotivo) {
		this.tipomotivo = tipomotivo;
	}
	
}
