/*
 * A variant of the ticket row whose identity adds the origin and destination stop codes to the two
 * seat fields, so the same seat on different stop pairs gives distinct items. The four-argument
 * constructor fills exactly those key fields and leaves the rest to setters.
 */
package com.lanbemex.ventaboletos.transporte.reportes.tarjetaviaje;

public class ItemBoletoSubreporteTarjetaViajeInternacional extends ItemBoletoSubreporteTarjetaViaje {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The key fields are set directly through protected access, and the implicit super() call
	 * leaves every other field null.
	 */
	public ItemBoletoSubreporteTarjetaViajeInternacional(String cveParadaOrigen, String cveparadaDestino, String numAsiento, String numAsientoVinculado) {
		this.cveParadaOrigen = cveParadaOrigen;
		this.cveparadaDestino = cveparadaDestino;
		this.numAsiento = numAsiento;
		this.numAsientoVinculado = numAsientoVinculado;
	}
	
	public ItemBoletoSubreporteTarjetaViajeInternacional() {
		super();
	}
	
	/**
	 * Hashes the four key fields in the same order equals checks them, with a null adding 0. With
	 * all four null the result is 31^4 = 923521.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cveParadaOrigen == null) ? 0 : cveParadaOrigen.hashCode());
		result = prime * result + ((cveparadaDestino == null) ? 0 : cveparadaDestino.hashCode());
		result = prime * result + ((numAsiento == null) ? 0 : numAsiento.hashCode());
		result = prime * result	+ ((numAsientoVinculado == null) ? 0 : numAsientoVinculado.hashCode());
		return result;
	}

	/**
	 * The cast to the parent type cannot fail because getClass has already matched. All four
	 * fields are compared with nulls handled, which keeps this consistent with hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)	return true;
		if (obj == null)	return false;
		if (getClass() != obj.getClass())	return false;
		ItemBoletoSubreporteTarjetaViaje other = (ItemBoletoSubreporteTarjetaViaje) obj;
		if (cveParadaOrigen == null) {
			if (other.cveParadaOrigen != null)
				return false;
		} else if (!cveParadaOrigen.equals(other.cveParadaOrigen))
			return false;
		if (cveparadaDestino == null) {
			if (other.cveparadaDestino != null)
				return false;
		} else if (!cveparadaDestino.equals(other.cveparadaDestino))
			return false;
		if (numAsiento == null) {
			if (other.numAsiento != null)
				return false;
		} else if (!numAsiento.equals(other.numAsiento)) {
			return false;
		}
		if (numAsientoVinculado == null) {
			if (other.numAsientoVinculado != null)
				return false;
		} else if (!numAsientoVinculado.equals(other.numAsientoVinculado)) {
			return false;
		}
		return true;
	}

}
